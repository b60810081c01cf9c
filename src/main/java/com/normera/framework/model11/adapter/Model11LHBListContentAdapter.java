/*
 * Lists wrapped LHB entries in a RecyclerView, each showing its creation time as month.day and its
 * title. Each element carries a group name and wraps the DataBean returned by getT. Tapping a row
 * opens a web page for the entry's id when the network is available. isItemHeader compares
 * neighbouring group names so that a caller can find where groups start.
 */
package com.normera.framework.model11.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.normera.framework.model11.datamodel.Model11Bean;
import com.normera.framework.model11.datamodel.Model11DataList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Model11LHBListContentAdapter extends RecyclerView.Adapter<Model11LHBListContentAdapter.ViewHolder> {

    private Context mContext;
    private List<Model11Bean<Model11DataList.DataBean>> dataList;

    public Model11LHBListContentAdapter(Context context, List<Model11Bean<Model11DataList.DataBean>> dataEntityList) {
        this.dataList = dataEntityList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.model11_jrkd_lhb_list_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Model11DataList.DataBean dataBean = dataList.get(position).getT();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        // If the create time fails to parse, the catch only logs it, so this row gets no date,
        // title or listener, and a recycled holder keeps the previous row's.
        try {
            Date date = format.parse(dataBean.getCreateTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar months start at 0, hence the +1. Neither part is zero-padded, so month 3,
            // day 7 shows as "3.7".
            String month = "" + (calendar.get(Calendar.MONTH) + 1);
            String day = "" + calendar.get(Calendar.DAY_OF_MONTH);
            String time = month + "." + day;
            holder.tv_createTime.setText(time);
            holder.tv_title.setText(dataBean.getTitle());
            // The listener is set again on each bind, so a recycled holder opens the entry it now
            // shows. The context must be an Activity for the casts inside.
            holder.rl_listener.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = dataBean.getId();
                    String title = dataBean.getTitle();
                    if (!NetworkMonitor.hasNetWork((Activity) mContext)) return;
                    String webViewUrl = UrlConfig.jrkd_lhb_detail_url.replace("id=110", "id=" + id);
                    DataItemDetail dataItemDetail = new DataItemDetail();
                    dataItemDetail.setStringValue(GTConfig.CONFIG_TYPE_TITLE_TAG, title);
                    dataItemDetail.setStringValue(GTConfig.CONFIG_TYPE_TYPE_URL_TAG, webViewUrl);
                    ActivityManager.showWebPageActivity((Activity) mContext, dataItemDetail);
                }
            });

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, but the other methods index dataList directly and assume it
        // is set.
        return dataList == null ? 0 : dataList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tv_createTime)
        TextView tv_createTime;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.rl_listener)
        RelativeLayout rl_listener;
    }


    /**
     * Position 0 always starts a group, and any later position does when its group name differs
     * from the previous one, so names A, A, B mark positions 0 and 2.
     */
    public boolean isItemHeader(int position) {
        if (position == 0) {
            return true;
        }

        String lastName = null;
        String name = null;
        // A position past the end leaves both names null and yields false instead of an index
        // error. A null group name on the previous entry also yields false.
        if (position < dataList.size()) {
            lastName = dataList.get(position - 1).getGroupName();
            name = dataList.get(position).getGroupName();
        }

        if (lastName != null) {
            return !lastName.equals(name);
        } else {
            return false;
        }
    }

    /**
     * 获取这个item的类别
     */
    public String getGroupName(int position) {
        // There is no range check here, so position must be a valid index.
        return dataList.get(position).getGroupName();
    }

}
