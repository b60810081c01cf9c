/*
 * Shows a list of ranked DataItemDetail rows. For each row it fills in the name and success rate,
 * picks one of four rank images and sets up a click on the detail area. BaseQuickAdapter calls
 * convert for each row it binds. A click first checks the network, then builds a new
 * DataItemDetail holding a title and a URL and passes it to ActivityManager.showWebPageActivity.
 * The adapter casts mContext to Activity, so it must be hosted in an Activity.
 */
package com.normera.framework.model11.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normera.framework.R;
import com.normera.framework.app.ActivityManager;
import com.normera.framework.app.GTConfig;
import com.normera.framework.app.UrlConfig;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.httpModel.NetworkMonitor;

import java.util.List;

public class Model11YYBBDContentAdapter3  extends BaseQuickAdapter<DataItemDetail, BaseViewHolder> {
    /**
     * Rank shown on rows beyond the top three: the row's position plus one, so the fourth row shows
     * 4.
     */
    int rank=3;

    /**
     * The row layout is fixed to model11_yybbd_item3, and the given list becomes the adapter's
     * data.
     */
    public Model11YYBBDContentAdapter3(@Nullable List<DataItemDetail> data) {
        super(R.layout.model11_yybbd_item3, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DataItemDetail item) {
        baseViewHolder.setText(R.id.tv_name,item.getString("name"));
        baseViewHolder.setText(R.id.tv_successRate2,item.getString("successRate"));

        RelativeLayout rl_start_detail=baseViewHolder.getView(R.id.rl_start_detail);
        rl_start_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // id and name are read when the click happens, from the item captured for this
                // bind.
                String id = item.getString("id");
                String name = item.getString("name");
                // With no network the click does nothing.
                if (!NetworkMonitor.hasNetWork((Activity) mContext)) {
                    return;
                }
                // Only the literal substring "id=110" in the configured URL is replaced by this
                // item's id. If that substring is absent, the URL is used unchanged.
                String url = UrlConfig.jrkd_lhb_detail_url.replace("id=110", "id=" + id);
                DataItemDetail newDataItemDetail = new DataItemDetail();
                newDataItemDetail.setStringValue(GTConfig.CONFIG_TYPE_TITLE_TAG, name);
                newDataItemDetail.setStringValue(GTConfig.CONFIG_TYPE_TYPE_URL_TAG, url);
                ActivityManager.showWebPageActivity((Activity) mContext, newDataItemDetail);
            }
        });

        TextView tv_pm = baseViewHolder.getView(R.id.tv_pm);
        ImageView iv_pm = baseViewHolder.getView(R.id.iv_pm);
        String serialNum=item.getString("serialNum");

        // Only "1" to "3" get their own image and no number. Any other value, including an empty
        // string, takes the generic image and the rank number.
        if(serialNum.equals("1")){
            iv_pm.setImageDrawable(mContext.getResources().getDrawable(R.drawable.model_11_pm1));
            tv_pm.setVisibility(View.GONE);
        }else if(serialNum.equals("2")){
            iv_pm.setImageDrawable(mContext.getResources().getDrawable(R.drawable.model_11_pm2));
            tv_pm.setVisibility(View.GONE);
        }else if(serialNum.equals("3")){
            iv_pm.setImageDrawable(mContext.getResources().getDrawable(R.drawable.model_11_pm3));
            tv_pm.setVisibility(View.GONE);
        }else{
            iv_pm.setImageDrawable(mContext.getResources().getDrawable(R.drawable.model_11_pm4));
            // The number comes from the row's layout position, not from serialNum, so the row at
            // position 4 shows 5. The field is overwritten on every bind that reaches this branch.
            rank = baseViewHolder.getLayoutPosition() + 1;
            tv_pm.setVisibility(View.VISIBLE);
            tv_pm.setText(rank+"");
        }
    }
}
