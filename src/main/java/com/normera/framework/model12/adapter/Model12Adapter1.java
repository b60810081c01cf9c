/*
 * Binds each DataItemDetail row to the model12_fragment_item_1 layout. Title, securities and
 * createTime go in as raw text, and Glide loads the imgUrl string into the image view.
 */
package com.normera.framework.model12.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normera.framework.R;
import com.normera.framework.datamodel.DataItemDetail;

import java.util.List;

public class Model12Adapter1 extends BaseQuickAdapter<DataItemDetail, BaseViewHolder> {

    public Model12Adapter1(@Nullable List<DataItemDetail> data) {
        super(R.layout.model12_fragment_item_1, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataItemDetail item) {

        helper.setText(R.id.tv_title, item.getString("title"));
        ImageView iv_imgUrl = helper.getView(R.id.iv_imgUrl);
        // Glide loads imgUrl asynchronously and ties the request to mContext. Calling into() on a
        // recycled view replaces that view's earlier request.
        Glide.with(mContext)
                .load(item.getString("imgUrl"))
                .into(iv_imgUrl);


        helper.setText(R.id.tv_securities, item.getString("securities"));
        helper.setText(R.id.tv_createTime, item.getString("createTime"));
    }


}
