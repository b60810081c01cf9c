/*
 * Binds LoginActivity's tab bar by ID under the source root and sets it back to null in unbind,
 * which throws if called a second time.
 */
package com.normera.framework.MineModel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.framework.R;
import com.normera.framework.uiview.TwoTitleChangeView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole activity window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'tabBar'", TwoTitleChangeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBar = null;
  }
}
