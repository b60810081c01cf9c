/*
 * Binds each DataItemDetail to a ranking row: the name, a value line filled by the overridable
 * convertValue, a medal or numbered badge from serialNum, and a click handler. A tap checks the
 * network, builds the detail URL from the row's id, and packs the name as title and the URL into a
 * new DataItemDetail that ActivityManager opens as a web page. Model11YYBBDContentAdapter2 keeps
 * all of this and changes only the layout and the value line.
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

/**
 * Rows of the "most times on the list" ranking, reading the "name", "listCount", "id" and
 * "serialNum" keys. Tapping a row opens its web detail page.
 */
public class Model11YYBBDContentAdapter1 extends BaseQuickAdapter<DataItemDetail, BaseViewHolder> {

    public Model11YYBBDContentAdapter1(@Nullable List<DataItemDetail> data) {
        this(R.layout.model11_yybbd_item1, data);
    }

    /**
     * Lets a subclass pass its own row layout, which must still contain every view id that convert
     * looks up.
     */
    protected Model11YYBBDContentAdapter1(int layoutResId, @Nullable List<DataItemDetail> data) {
        super(layoutResId, data);
    }

    /**
     * Shows the figure that this ranking is ordered by.
     */
    protected void convertValue(BaseViewHolder baseViewHolder, DataItemDetail item) {
        // Appends 次 to the raw text, so a listCount of 5 shows as 5次 and an absent key shows only
        // 次.
        baseViewHolder.setText(R.id.tv_listCount, item.getString("listCount") + "次");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DataItemDetail item) {
        baseViewHolder.setText(R.id.tv_name, item.getString("name"));
        convertValue(baseViewHolder, item);

        RelativeLayout rl_start_detail = baseViewHolder.getView(R.id.rl_start_detail);
        // A new listener is set on every bind; it reads id and name from its bound item only when
        // tapped.
        rl_start_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = item.getString("id");
                String name = item.getString("name");
                // mContext is cast to Activity here and below, so the adapter must be created with
                // an Activity context.
                if (!NetworkMonitor.hasNetWork((Activity) mContext)) {
                    return;
                }
                // The template's id=110 is replaced with the row id, so id 25 gives id=25; a
                // template without that text is used unchanged.
                String url = UrlConfig.jrkd_lhb_detail_url.replace("id=110", "id=" + id);
                DataItemDetail newDataItemDetail = new DataItemDetail();
                newDataItemDetail.setStringValue(GTConfig.CONFIG_TYPE_TITLE_TAG, name);
                newDataItemDetail.setStringValue(GTConfig.CONFIG_TYPE_TYPE_URL_TAG, url);
                ActivityManager.showWebPageActivity((Activity) mContext, newDataItemDetail);
            }
        });

        TextView tv_pm = baseViewHolder.getView(R.id.tv_pm);
        ImageView iv_pm = baseViewHolder.getView(R.id.iv_pm);
        String serialNum = item.getString("serialNum");

        // Ranks 1 to 3 get their own image; any other rank shows its number on the generic image.
        if (serialNum.equals("1")) {
            iv_pm.setImageDrawable(mContext.getResources().getDrawable(R.drawable.model_11_pm1));
            tv_pm.setVisibility(View.GONE);
        } else if (serialNum.equals("2")) {
            iv_pm.setImageDrawable(mContext.getResources().getDrawable(R.drawable.model_11_pm2));
            tv_pm.setVisibility(View.GONE);
        } else if (serialNum.equals("3")) {
            iv_pm.setImageDrawable(mContext.getResources().getDrawable(R.drawable.model_11_pm3));
            tv_pm.setVisibility(View.GONE);
        } else {
            // Rows are recycled, so every branch sets both the image and the text's visibility; an
            // absent serialNum falls through to here and shows an empty badge.
            iv_pm.setImageDrawable(mContext.getResources().getDrawable(R.drawable.model_11_pm4));
            tv_pm.setVisibility(View.VISIBLE);
            tv_pm.setText(serialNum);
        }
    }
}
