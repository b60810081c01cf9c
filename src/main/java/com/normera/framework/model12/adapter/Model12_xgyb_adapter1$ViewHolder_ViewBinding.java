/*
 * Connects the views of one Model12_xgyb_adapter1 row to the fields of its ViewHolder, and later
 * clears them again. ButterKnife.bind in the ViewHolder constructor finds this class by the
 * holder's class name plus _ViewBinding and runs its constructor. unbind reverses every
 * assignment.
 */
package com.normera.framework.model12.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normera.framework.R;

public class Model12_xgyb_adapter1$ViewHolder_ViewBinding implements Unbinder {
  private Model12_xgyb_adapter1.ViewHolder target;

  @UiThread
  public Model12_xgyb_adapter1$ViewHolder_ViewBinding(Model12_xgyb_adapter1.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks that a view exists under the id and has the stated type. The quoted field
    // name labels the error when it does not.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tv_stockName = Utils.findRequiredViewAsType(source, R.id.tv_stockName, "field 'tv_stockName'", TextView.class);
    target.tv_publishDate = Utils.findRequiredViewAsType(source, R.id.tv_publishDate, "field 'tv_publishDate'", TextView.class);
    target.tv_newListingdate = Utils.findRequiredViewAsType(source, R.id.tv_newListingdate, "field 'tv_newListingdate'", TextView.class);
    target.tv_newIssueprice = Utils.findRequiredViewAsType(source, R.id.tv_newIssueprice, "field 'tv_newIssueprice'", TextView.class);
    target.tv_newPeissuea = Utils.findRequiredViewAsType(source, R.id.tv_newPeissuea, "field 'tv_newPeissuea'", TextView.class);
    target.tv_newPeratio = Utils.findRequiredViewAsType(source, R.id.tv_newPeratio, "field 'tv_newPeratio'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Model12_xgyb_adapter1.ViewHolder target = this.target;
    // unbind may run only once per binding. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
    target.rv_content = null;
    target.tv_stockName = null;
    target.tv_publishDate = null;
    target.tv_newListingdate = null;
    target.tv_newIssueprice = null;
    target.tv_newPeissuea = null;
    target.tv_newPeratio = null;
  }
}
