/*
 * Binds each DataItemDetail to the model12_tjyjs_item1 layout. Securities and title are shown as
 * given, and reportDate is cut down to month-day. The tv_pdfUrl view gets a click listener that
 * opens Model12_tjyjs_activity2 for the row's securities value. The date goes through
 * SimpleDateFormat parsing and then Calendar fields, the same steps the other model12 adapters
 * use.
 */
package com.normera.framework.model12.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normera.framework.R;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.model12.activity.Model12_tjyjs_activity2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Model12_tjyjs_adapter1 extends BaseQuickAdapter<DataItemDetail, BaseViewHolder> {
    public Model12_tjyjs_adapter1(@Nullable List<DataItemDetail> data) {
        super(R.layout.model12_tjyjs_item1, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final DataItemDetail item) {
        helper.setText(R.id.tv_securities, item.getString("securities"));
        helper.setText(R.id.tv_title, item.getString("title"));
        try {
            String reportDate = item.getString("reportDate");
//设置时间格式
            SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date date;
            // reportDate must carry both date and time in the yyyy-MM-dd hh:mm:ss form. Otherwise
            // ParseException jumps straight to the catch, and tv_reportDate is not set here.
            date = simpl.parse(reportDate);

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
            // Month 05 and day 08 show as "5-8", because the numbers are not padded.
            helper.setText(R.id.tv_reportDate, month+"-"+day);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        TextView tv_pdfUrl = helper.getView(R.id.tv_pdfUrl);
        // Each bind sets a new listener that replaces the old one, so a recycled view always opens
        // the securities of the item it now shows.
        tv_pdfUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String secu = item.getString("securities");
//                跳转到股票证券研究报告列表页
                Intent intent = new Intent(mContext, Model12_tjyjs_activity2.class);
                // The securities value travels under the extra key "str", which has to match the
                // key Model12_tjyjs_activity2 reads.
                intent.putExtra("str", secu);
                mContext.startActivity(intent);
            }
        });
    }
}
