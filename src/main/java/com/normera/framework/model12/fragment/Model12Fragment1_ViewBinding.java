/*
 * Butter Knife binding for Model12Fragment1: the constructor finds the RecyclerView with id
 * iv_content in the source view and stores it in the fragment, and unbind sets that field back to
 * null.
 */
package com.normera.framework.model12.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.framework.R;

public class Model12Fragment1_ViewBinding implements Unbinder {
  private Model12Fragment1 target;

  @UiThread
  public Model12Fragment1_ViewBinding(Model12Fragment1 target, View source) {
    this.target = target;

    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Model12Fragment1 target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_content = null;
  }
}
