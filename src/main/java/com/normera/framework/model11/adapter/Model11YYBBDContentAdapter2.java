package com.normera.framework.model11.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.normera.framework.R;
import com.normera.framework.datamodel.DataItemDetail;

import java.util.List;

/**
 * Rows of the "strongest funds" ranking: the rows of Model11YYBBDContentAdapter1, showing the
 * "buy" key instead of the count.
 */
public class Model11YYBBDContentAdapter2 extends Model11YYBBDContentAdapter1 {

    public Model11YYBBDContentAdapter2(@Nullable List<DataItemDetail> data) {
        super(R.layout.model11_yybbd_item2, data);
    }

    @Override
    protected void convertValue(BaseViewHolder baseViewHolder, DataItemDetail item) {
        baseViewHolder.setText(R.id.tv_buy, item.getString("buy") + "亿");
    }
}
