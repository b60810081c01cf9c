/*
 * Fills one model12_jggz_item row per DataItemDetail from the item's string fields. The nature
 * text gets a colour that depends on its value, and the three EPS fields pass through eps() to
 * show two decimals or a dash. securitiesDate is parsed and cut down to a year.month.day suffix on
 * the securities text. All the work happens in convert, which BaseQuickAdapter calls for each row
 * it binds.
 */
package com.normera.framework.model12.adapter;

import android.widget.TextView;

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

public class Model12_jggz_adapter extends BaseQuickAdapter<DataItemDetail, BaseViewHolder> {
    public Model12_jggz_adapter(@Nullable List<DataItemDetail> data) {
        super(R.layout.model12_jggz_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataItemDetail item) {
        helper.setText(R.id.tv_name, item.getString("name"));
        helper.setText(R.id.tv_code, item.getString("code"));
        helper.setText(R.id.tv_reportSum, item.getString("reportSum"));
        helper.setText(R.id.tv_nature, item.getString("nature"));
        TextView tv_nature = helper.getView(R.id.tv_nature);
        String nature = item.getString("nature");
        // Only "增持" and "卖出" get a colour of their own. Any other value takes the plain text
        // colour that tv_reportSum shows.
        if (nature.equals("增持")) {
            tv_nature.setTextColor(mContext.getResources().getColorStateList(R.color.color_model12_zc));
        } else if (nature.equals("卖出")) {
            tv_nature.setTextColor(mContext.getResources().getColorStateList(R.color.color_model12_mc));
        } else {
            // Copying tv_reportSum's colours resets a recycled row whose tv_nature was last
            // coloured for one of the two special values.
            tv_nature.setTextColor(((TextView) helper.getView(R.id.tv_reportSum)).getTextColors());
        }
        // A thisYearEps of "0.5" shows as "0.50", and "abc" shows as "-".
        helper.setText(R.id.tv_thisYearEps, eps(item.getString("thisYearEps")));
        helper.setText(R.id.tv_nextYearEps, eps(item.getString("nextYearEps")));
        helper.setText(R.id.tv_afterYearEps, eps(item.getString("afterYearEps")));
        try {
            String securitiesDate = item.getString("securitiesDate");
//设置时间格式
            SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date date;
            // The pattern needs the full date and time. A value with the date alone throws
            // ParseException, and the rest of the block is skipped.
            date = simpl.parse(securitiesDate);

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
            // Month 05 and day 08 come out as "<year>.5.8", appended to the securities name after
            // one space.
            String time=year+"."+month+"."+day;
            helper.setText(R.id.tv_securities, item.getString("securities")+" "+time);
        } catch (ParseException e) {
            // A ParseException is only printed, and tv_securities is then not set by this call.
            e.printStackTrace();
        }
    }

    /**
     * An EPS string parsed as a double and shown with two decimals, so "1.234" becomes "1.23". An
     * empty or non-numeric string shows as "-".
     */
    private static String eps(String value) {
        try {
            return String.format("%.2f", Double.valueOf(value));
        } catch (NumberFormatException e) {
            return "-";
        }
    }
}
