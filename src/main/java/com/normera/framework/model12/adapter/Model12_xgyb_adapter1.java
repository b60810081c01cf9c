/*
 * Shows one card per stock in entity.getData(). Each card holds a header with the stock name and
 * dates, a row of issue figures, and a nested list of reports. onBindViewHolder reads the DataBean
 * at the position and formats publishDate and newListingdate to a labelled month.day. It shows "-"
 * for empty figures and hands the bean's list to a fresh Model12_xgyb_adapter2 in rv_content.
 * getItemCount reads the size of the entity's data list, so entity and that list must be non-null
 * before the list is shown.
 */
package com.normera.framework.model12.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normera.framework.R;
import com.normera.framework.model12.bean.Model12_Entity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Model12_xgyb_adapter1 extends RecyclerView.Adapter<Model12_xgyb_adapter1.ViewHolder> {
    private Context context;
    /**
     * The entity is held by reference. Changes to its data list show up only after the caller
     * notifies the adapter.
     */
    private Model12_Entity entity;

    public Model12_xgyb_adapter1(Context context, Model12_Entity entity) {
        this.entity = entity;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false takes the RecyclerView's layout params without
        // attaching the view, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.model12_xgyb_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each call sets every text view of the row again, so a recycled holder shows nothing from an
     * earlier stock.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        /**
         * 进行了数据的加载布局
         */
        Model12_Entity.DataBean bean = entity.getData().get(position);
        //顶部的股票名称
        holder.tv_stockName.setText(bean.getStockName());
        //头部的日期
        try {
            // publishDate uses the same pattern. Any exception is caught and printed, including
            // the one from a null value, and tv_publishDate then shows "申购日期 ---".
            String publishDate = bean.getPublishDate();
//设置时间格式
            SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date date;
            // A value with month 05 and day 08 ends up as "申购日期 5.8".
            date = simpl.parse(publishDate);

//Calendar时间工具类
            Calendar c = Calendar.getInstance();
            c.setTime(date);
//获取年
            String year =c.get(Calendar.YEAR)+"";
//获取月
            String month= (c.get(Calendar.MONTH)+1)+"";
//获取日
            String day= c.get(Calendar.DATE)+"";
//获取星期
            String dayOfWeek=c.get(Calendar.DAY_OF_WEEK)+"";
//获取时
            String hour=c.get(Calendar.HOUR)+"";
            String minute=c.get(Calendar.MINUTE)+"";
            String week="";
            if ("1".equals(dayOfWeek)) {
                week = "周日";
            } else if ("2".equals(dayOfWeek)) {
                week = "周一";
            } else if ("3".equals(dayOfWeek)) {
                week = "周二";
            } else if ("4".equals(dayOfWeek)) {
                week = "周三";
            } else if ("5".equals(dayOfWeek)) {
                week = "周四";
            } else if ("6".equals(dayOfWeek)) {
                week = "周五";
            } else if ("7".equals(dayOfWeek)) {
                week = "周六";
            }
            String time=month+"."+day;
            holder.tv_publishDate.setText("申购日期 "+time);
        }catch (Exception e){
            e.printStackTrace();
            holder.tv_publishDate.setText("申购日期 ---");
        }
        // 解析空日期会抛出异常,所以先处理为空的情况
        if (bean.getNewListingdate() == null) {
            // A null listing date gets the dash here. The parse below then fails on the null, and
            // the catch writes the same dash.
            holder.tv_newListingdate.setText("上市日期 ---");
        }
        try {
            String newListingdate = bean.getNewListingdate();
//设置时间格式
            SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date date;
            date = simpl.parse(newListingdate);

//Calendar时间工具类
            Calendar c = Calendar.getInstance();
            c.setTime(date);
//获取年
            String year =c.get(Calendar.YEAR)+"";
//获取月
            String month= (c.get(Calendar.MONTH)+1)+"";
//获取日
            String day= c.get(Calendar.DATE)+"";
//获取星期
            String dayOfWeek=c.get(Calendar.DAY_OF_WEEK)+"";
//获取时
            String hour=c.get(Calendar.HOUR)+"";
            String minute=c.get(Calendar.MINUTE)+"";
            String week="";
            if ("1".equals(dayOfWeek)) {
                week = "周日";
            } else if ("2".equals(dayOfWeek)) {
                week = "周一";
            } else if ("3".equals(dayOfWeek)) {
                week = "周二";
            } else if ("4".equals(dayOfWeek)) {
                week = "周三";
            } else if ("5".equals(dayOfWeek)) {
                week = "周四";
            } else if ("6".equals(dayOfWeek)) {
                week = "周五";
            } else if ("7".equals(dayOfWeek)) {
                week = "周六";
            }
            // Month 05 and day 08 become "5.8", shown after the 上市日期 label.
            String time=month+"."+day;
//            如果上市日期为空的话,就显示 ---

            if(bean.getNewListingdate()!=null){
                holder.tv_newListingdate.setText("上市日期 "+time);
            }else{
                holder.tv_newListingdate.setText("上市日期 ---");
            }

        }catch (Exception e){
            e.printStackTrace();
            holder.tv_newListingdate.setText("上市日期 ---");
        }
        //底部发行价格
        if (!bean.getNewIssueprice().equals("")) {
            // Figures are shown as given. Only an exactly empty string turns into "-", so a string
            // of spaces shows as it is.
            holder.tv_newIssueprice.setText(bean.getNewIssueprice());
        }else{
            holder.tv_newIssueprice.setText("-");
        }
        if (!bean.getNewPeissuea().equals("")) {
            holder.tv_newPeissuea.setText(bean.getNewPeissuea());
        }else{
            holder.tv_newPeissuea.setText("-");
        }
        if(!bean.getNewPeratio().equals("")){
            holder.tv_newPeratio.setText(bean.getNewPeratio());
        }else{
            holder.tv_newPeratio.setText("-");
        }

        /**
         * 将第二层里面的内容填充进去
         */
        holder.rv_content.setLayoutManager(new LinearLayoutManager(context));
        // A new LinearLayoutManager and a new nested adapter are built on every bind, so the inner
        // list always shows this position's reports, even in a recycled holder.
        RecyclerView.Adapter adapter = new Model12_xgyb_adapter2(entity.getData().get(position).getList());
        holder.rv_content.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // The outer count is the number of DataBeans. Model12_xgyb_adapter2 counts each bean's
        // inner list separately.
        return entity.getData().size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        //布局中的控件
        @BindView(R.id.rv_content)
        RecyclerView rv_content;
        @BindView(R.id.tv_stockName)
        TextView tv_stockName;
        @BindView(R.id.tv_publishDate)
        TextView tv_publishDate;
        @BindView(R.id.tv_newListingdate)
        TextView tv_newListingdate;
        @BindView(R.id.tv_newIssueprice)
        TextView tv_newIssueprice;
        @BindView(R.id.tv_newPeissuea)
        TextView tv_newPeissuea;
        @BindView(R.id.tv_newPeratio)
        TextView tv_newPeratio;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding runs once per created holder, before any onBindViewHolder call, so the
            // fields are set by the time rows are filled.
            ButterKnife.bind(this, itemView);
        }
    }

}
