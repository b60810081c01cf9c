/*
 * Butter Knife binding for Model9Fragment: the constructor looks up the list and the
 * pull-to-refresh frame in the source view and stores them in the fragment's fields, and unbind
 * sets both back to null.
 */
package com.normera.framework.model9;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.framework.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class Model9Fragment_ViewBinding implements Unbinder {
  private Model9Fragment target;

  @UiThread
  public Model9Fragment_ViewBinding(Model9Fragment target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.store_house_ptr_frame = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Model9Fragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.store_house_ptr_frame = null;
  }
}
