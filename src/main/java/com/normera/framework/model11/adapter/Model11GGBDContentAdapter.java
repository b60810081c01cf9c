/*
 * Shows a list of DataItemDetail rows in a RecyclerView, each with name, code, buy amount,
 * turnover and a signed, coloured gain. ButterKnife fills the holder's fields when a row is
 * inflated, and onBindViewHolder then reads string values by key and formats them. Tapping a row
 * opens a web page for that row's id through ActivityManager, but only when the network is
 * available.
 */
package com.normera.framework.model11.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normera.framework.R;
import com.normera.framework.app.ActivityManager;
import com.normera.framework.app.GTConfig;
import com.normera.framework.app.UrlConfig;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.httpModel.NetworkMonitor;

import java.util.List;

public class Model11GGBDContentAdapter extends RecyclerView.Adapter<Model11GGBDContentAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The list is kept by reference, so the adapter sees later changes to the caller's list.
     * getItemCount reads its size without a null check, so the list must not be null.
     */
    private final List<DataItemDetail> dataList;

    public Model11GGBDContentAdapter(Context context, List<DataItemDetail> dataEntities) {
        this.mContext = context;
        this.dataList = dataEntities;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params and
        // leaves attachment to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.model11_ggbd_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        DataItemDetail dataEntity = dataList.get(position);

        viewHolder.tv_name.setText(dataEntity.getString("name"));
        viewHolder.tv_code.setText(dataEntity.getString("code"));
        // Buy amount and turnover get the unit appended to the raw string, so "3.2" shows as
        // "3.2亿".
        viewHolder.tv_buy.setText(dataEntity.getString("buy") + "亿");
        viewHolder.tv_gains.setText(dataEntity.getString("gains") + "%");
        viewHolder.tv_turnover.setText(dataEntity.getString("turnover") + "亿");
        // A gain containing "-" gets the negative colour. Any other gain gets the layout's rising
        // colour and is rewritten with a leading "+", replacing the text set above; for example
        // "1.25" shows as "+1.25%".
        if (dataEntity.getString("gains").contains("-")) {
            viewHolder.tv_gains.setTextColor(mContext.getResources().getColor(R.color.color_negative));
        } else {
            viewHolder.tv_gains.setText("+" + dataEntity.getString("gains") + "%");
            viewHolder.tv_gains.setTextColor(Color.parseColor("#E53935"));
        }
        // The listener is set again on every bind, so a recycled holder opens the row it now
        // shows. It captures this row's item.
        viewHolder.rl_start_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = dataEntity.getString("id");
                String title = dataEntity.getString("name");
                // The context must be an Activity, because it is cast here and in the call below.
                // With no network the tap returns early.
                if (!NetworkMonitor.hasNetWork((Activity) mContext)) return;
                // Swaps the template's "id=110" for this row's id, so an id of "57" yields
                // "id=57". A template without "id=110" is used unchanged.
                String webViewUrl = UrlConfig.jrkd_lhb_detail_url.replace("id=110", "id=" + id);
                DataItemDetail dataItemDetail = new DataItemDetail();
                dataItemDetail.setStringValue(GTConfig.CONFIG_TYPE_TITLE_TAG, title);
                dataItemDetail.setStringValue(GTConfig.CONFIG_TYPE_TYPE_URL_TAG, webViewUrl);
                ActivityManager.showWebPageActivity((Activity) mContext, dataItemDetail);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_code)
        TextView tv_code;
        @BindView(R.id.tv_gains)
        TextView tv_gains;
        @BindView(R.id.tv_buy)
        TextView tv_buy;
        @BindView(R.id.tv_turnover)
        TextView tv_turnover;

        @BindView(R.id.rl_start_detail)
        RelativeLayout rl_start_detail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // This fills the annotated fields below from itemView; they are null until it runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
