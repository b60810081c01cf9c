/*
 * Binds the month-grouped list screen's recycler view field from a root view. Calling unbind
 * clears that field.
 */
package com.normera.framework.model11.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.normera.framework.R;

public class Model11_LHBList_activity_ViewBinding implements Unbinder {
    private Model11_LHBList_activity target;

    @UiThread
    public Model11_LHBList_activity_ViewBinding(Model11_LHBList_activity activity) {
        // Looks up the view under the window's decor view, which contains the activity's whole
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public Model11_LHBList_activity_ViewBinding(Model11_LHBList_activity target, View source) {
        this.target = target;

        // Fails at once with a message naming the field if the view is missing or is not an
        // XRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Model11_LHBList_activity target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
