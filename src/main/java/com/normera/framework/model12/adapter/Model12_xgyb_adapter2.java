/*
 * Lists the reports of one stock inside a Model12_xgyb_adapter1 card, with one ListBean per
 * model12_xgyb_item2 row. Each row shows a numbered label, the orgSName and the title. A tap on
 * rl_click opens Model12DetailsPdfActivity with the report's pdfUrl and title.
 */
package com.normera.framework.model12.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normera.framework.R;
import com.normera.framework.model12.Model12DetailsPdfActivity;
import com.normera.framework.model12.bean.Model12_Entity;

import java.util.List;

public class Model12_xgyb_adapter2 extends BaseQuickAdapter<Model12_Entity.DataBean.ListBean, BaseViewHolder> {

    public Model12_xgyb_adapter2(@Nullable List<Model12_Entity.DataBean.ListBean> data) {
        super(R.layout.model12_xgyb_item2, data);
    }
    /**
     * index is the bound row's position plus one, so the first three rows are labelled 研报1, 研报2
     * and 研报3.
     */
    int index=1;
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Model12_Entity.DataBean.ListBean item) {

        // getLayoutPosition counts from 0 within this nested list, so the numbering starts again
        // at 1 for each stock's card.
        index = helper.getLayoutPosition() + 1;
        helper.setText(R.id.tv_yb,"研报"+index);
        helper.setText(R.id.tv_orgSName,item.getOrgSName());
        helper.setText(R.id.tv_title,item.getTitle());
        RelativeLayout rl_click = helper.getView(R.id.rl_click);
        rl_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pdfUrl = item.getPdfUrl();

                Intent intent = new Intent(mContext, Model12DetailsPdfActivity.class);
                // The PDF address travels under the key "mItem" and the title under "title". Both
                // keys have to match what Model12DetailsPdfActivity reads.
                intent.putExtra("mItem", pdfUrl);
                intent.putExtra("title",item.getTitle());
                mContext.startActivity(intent);
            }
        });
    }
}
