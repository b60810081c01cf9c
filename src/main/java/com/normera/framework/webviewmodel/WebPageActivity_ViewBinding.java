/*
 * Binds WebPageActivity's title bar, found by id, to its mTitleBar field; the one-argument
 * constructor searches the window's decor view. unbind clears the field and the stored target, so
 * a second call throws IllegalStateException.
 */
package com.normera.framework.webviewmodel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.framework.R;
import com.normera.framework.uiview.CommonTitleBar;

public class WebPageActivity_ViewBinding implements Unbinder {
  private WebPageActivity target;

  @UiThread
  public WebPageActivity_ViewBinding(WebPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebPageActivity_ViewBinding(WebPageActivity target, View source) {
    this.target = target;

    // Required lookup: fails instead of leaving the field null when the id is absent.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
