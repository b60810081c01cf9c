/*
 * Wires registerFragment to its inflated layout. The constructor finds the three EditTexts, the
 * get-code TextView and the consent RadioButton and stores them in the fragment's fields. It also
 * attaches debouncing click listeners that call setTvGetCode, onViewClicked and registerXieYi.
 * unbind nulls those fields, detaches the listeners and may run only once.
 */
package com.normera.framework.MineModel;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.framework.R;

public class registerFragment_ViewBinding implements Unbinder {
  private registerFragment target;

  /**
   * Keeps the get-code view so unbind can remove its listener; the next two fields do the same for
   * the register button and the agreement text.
   */
  private View view2131362561;

  private View view2131361959;

  private View view2131362601;

  /**
   * The findRequired* helpers throw if an id is missing from source or has the wrong type, so the
   * layout and the field types must match.
   */
  @UiThread
  public registerFragment_ViewBinding(final registerFragment target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_getCode is both a field and a click target, so it is looked up once, cast for the field,
    // and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'setTvGetCode'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    view2131362561 = view;
    // DebouncingOnClickListener drops a click that comes right after one it has passed on, so a
    // fast double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvGetCode();
      }
    });
    target.rbConsent = Utils.findRequiredViewAsType(source, R.id.rb_consent, "field 'rbConsent'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    view2131361959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'registerXieYi'");
    view2131362601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerXieYi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    registerFragment target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPwd = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.rbConsent = null;

    view2131362561.setOnClickListener(null);
    view2131362561 = null;
    view2131361959.setOnClickListener(null);
    view2131361959 = null;
    view2131362601.setOnClickListener(null);
    view2131362601 = null;
  }
}
