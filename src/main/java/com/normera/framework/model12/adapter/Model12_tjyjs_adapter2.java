/*
 * Binds each DataItemDetail to the model12_tjyjs_item2 layout as a single line: the title followed
 * by reportDate shown as month-day. SimpleDateFormat parses the date string, and Calendar splits
 * it into parts before the text is set.
 */
package com.normera.framework.model12.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normera.framework.R;
import com.normera.framework.datamodel.DataItemDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Model12_tjyjs_adapter2 extends BaseQuickAdapter<DataItemDetail, BaseViewHolder> {
    public Model12_tjyjs_adapter2(@Nullable List<DataItemDetail> data) {
        super(R.layout.model12_tjyjs_item2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataItemDetail item) {
        try {
            String reportDate = item.getString("reportDate");
//设置时间格式
            SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date date;
            // Parsing needs a full yyyy-MM-dd hh:mm:ss value. Anything shorter throws
            // ParseException, and tv_title then gets no text from this call, not even the bare
            // title.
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
            // Month 05 and day 08 give "5-8", which follows the title after a single space.
            String time=month+"-"+day;
            helper.setText(R.id.tv_title, item.getString("title")+" "+time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
