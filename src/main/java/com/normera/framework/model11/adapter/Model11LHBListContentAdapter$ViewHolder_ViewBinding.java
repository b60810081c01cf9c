/*
 * Connects the LHB list row holder to its views: the constructor finds the date text, title text
 * and clickable layout by id and assigns them, and unbind nulls them and clears the stored holder.
 */
package com.normera.framework.model11.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.framework.R;

public class Model11LHBListContentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private Model11LHBListContentAdapter.ViewHolder target;

    @UiThread
    public Model11LHBListContentAdapter$ViewHolder_ViewBinding(Model11LHBListContentAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row lacks the id or holds another view type there.
        target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rl_listener = Utils.findRequiredViewAsType(source, R.id.rl_listener, "field 'rl_listener'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Model11LHBListContentAdapter.ViewHolder target = this.target;
        // unbind works once per binding; a repeated call throws because target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_createTime = null;
        target.tv_title = null;
        target.rl_listener = null;
    }
}
