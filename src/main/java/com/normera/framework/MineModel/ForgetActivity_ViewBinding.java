/*
 * Connects ForgetActivity's layout to its fields and click handlers. The constructor finds each
 * required view by ID under the source root, casts it into the matching field and, for clickable
 * views, attaches a debouncing listener that calls getCode, verifyCode, pwdReset or closePage. The
 * clickable views are also kept in private fields so unbind can remove their listeners. unbind
 * nulls the activity's fields and the listeners and may run only once.
 */
package com.normera.framework.MineModel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.framework.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private ForgetActivity target;

  /**
   * These view references exist only so unbind can detach the click listeners attached in the
   * constructor.
   */
  private View view7f0a0301;

  private View view7f0a00a3;

  private View view7f0a00a8;

  private View view7f0a0167;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the search root, so every ID is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing or the view is not of the given class; the quoted text names the
    // field in that error.
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'mView1'", LinearLayout.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.ll_02, "field 'mView2'", LinearLayout.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEmail'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCode'", EditText.class);
    // tv_getCode is both a field and a click target, so it is found once, cast into mCountDown,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mCountDown' and method 'getCode'");
    target.mCountDown = Utils.castView(view, R.id.tv_getCode, "field 'mCountDown'", TextView.class);
    view7f0a0301 = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a quick double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mbtnNext' and method 'verifyCode'");
    target.mbtnNext = Utils.castView(view, R.id.btn_next, "field 'mbtnNext'", Button.class);
    view7f0a00a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyCode();
      }
    });
    target.mNewPwd1 = Utils.findRequiredViewAsType(source, R.id.et_newPwd1, "field 'mNewPwd1'", EditText.class);
    target.mNewPwd2 = Utils.findRequiredViewAsType(source, R.id.et_newPwd2, "field 'mNewPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'pwdReset'");
    target.mBtnReset = Utils.castView(view, R.id.btn_reset, "field 'mBtnReset'", Button.class);
    view7f0a00a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdReset();
      }
    });
    // img_back has only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'closePage'");
    view7f0a0167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView1 = null;
    target.mView2 = null;
    target.mEmail = null;
    target.mCode = null;
    target.mCountDown = null;
    target.mbtnNext = null;
    target.mNewPwd1 = null;
    target.mNewPwd2 = null;
    target.mBtnReset = null;

    // Removing each listener drops the view's reference to the anonymous listener, which in turn
    // holds the activity.
    view7f0a0301.setOnClickListener(null);
    view7f0a0301 = null;
    view7f0a00a3.setOnClickListener(null);
    view7f0a00a3 = null;
    view7f0a00a8.setOnClickListener(null);
    view7f0a00a8 = null;
    view7f0a0167.setOnClickListener(null);
    view7f0a0167 = null;
  }
}
