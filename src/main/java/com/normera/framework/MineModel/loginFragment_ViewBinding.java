/*
 * Connects loginFragment's two input fields and two click handlers to views under the source root
 * passed in by the caller. The login button and the forget link each get a debouncing listener
 * that calls login or goForgetActivity. unbind nulls the fields, detaches both listeners, and
 * throws on a second call.
 */
package com.normera.framework.MineModel;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normera.framework.R;

public class loginFragment_ViewBinding implements Unbinder {
  private loginFragment target;

  private View view7f0a00a1;

  private View view7f0a02fd;

  @UiThread
  public loginFragment_ViewBinding(final loginFragment target, View source) {
    this.target = target;

    View view;
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEmail'", EditText.class);
    target.mPWD = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPWD'", EditText.class);
    // btn_login and tv_forget have click bindings only, with no fields; their views are kept
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    view7f0a00a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'goForgetActivity'");
    view7f0a02fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goForgetActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    loginFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mPWD = null;

    // Detaching the listeners keeps the views from holding on to the fragment after unbinding.
    view7f0a00a1.setOnClickListener(null);
    view7f0a00a1 = null;
    view7f0a02fd.setOnClickListener(null);
    view7f0a02fd = null;
  }
}
