/*
 * Connects the GGBD row holder to its views: the constructor looks up each required child of the
 * inflated row by id and stores it in the holder's matching field, and unbind nulls those same
 * fields and drops the holder reference.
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

public class Model11GGBDContentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private Model11GGBDContentAdapter.ViewHolder target;

    @UiThread
    public Model11GGBDContentAdapter$ViewHolder_ViewBinding(Model11GGBDContentAdapter.ViewHolder target, View source) {
        this.target = target;

        // When an id is absent from the row, or its view has another type, the lookup throws, and
        // the quoted text names the field in the error message.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        target.tv_gains = Utils.findRequiredViewAsType(source, R.id.tv_gains, "field 'tv_gains'", TextView.class);
        target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        target.tv_turnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'tv_turnover'", TextView.class);
        target.rl_start_detail = Utils.findRequiredViewAsType(source, R.id.rl_start_detail, "field 'rl_start_detail'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Model11GGBDContentAdapter.ViewHolder target = this.target;
        // Clearing target first makes unbind single-use, so a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_code = null;
        target.tv_gains = null;
        target.tv_buy = null;
        target.tv_turnover = null;
        target.rl_start_detail = null;
    }
}
