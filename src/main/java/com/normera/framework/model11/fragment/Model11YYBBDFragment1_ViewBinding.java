package com.normera.framework.model11.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.framework.R;

/**
 * Binds rv_content of Model11YYBBDFragment1 from its view, and unbind releases it. Binding and
 * unbinding happen once per instance.
 */
public class Model11YYBBDFragment1_ViewBinding implements Unbinder {
    private Model11YYBBDFragment1 target;

    @UiThread
    public Model11YYBBDFragment1_ViewBinding(Model11YYBBDFragment1 target, View source) {
        this.target = target;

        // Throws if the layout has no RecyclerView with id rv_content.
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Model11YYBBDFragment1 target = this.target;
        // Guards against a repeated unbind. The first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_content = null;
    }
}
