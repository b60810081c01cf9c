/*
 * Binds subject-opportunity items into a multi-type list, where each DataBean's type picks either
 * the article layout (0) or the advertising banner (1). For an article, convert fills the title
 * and a concept tag whose colour scheme is drawn at random but kept different from the previous
 * bind's. It then inflates one child row per recommended stock into ll_contentParent and wires a
 * tap that opens the article's detail page in a web view. Banner rows use the image and target
 * URLs stored by setUrl, so setUrl must run before those rows are bound.
 */
package com.normera.framework.model9.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normera.framework.R;
import com.normera.framework.app.ActivityManager;
import com.normera.framework.app.GTConfig;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.httpModel.NetworkMonitor;
import com.normera.framework.model9.datamodel.SubjectOpportunityData;
import com.normera.framework.webviewmodel.WebPageActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

/**
 * 文章适配器
 */

public class Model9fragmentAdapter extends BaseMultiItemQuickAdapter<SubjectOpportunityData.DataBean,BaseViewHolder> {

    /**
     * Style (1 to 3) given to the previously bound concept tag; it is shared across all binds, so
     * a row's colour depends on bind order rather than position and can change when the row is
     * rebound on scroll.
     */
    public int lastStyle =0;

    /**
     * Registers the two view types that DataBean.getItemType can return; convert fills nothing for
     * any other type value.
     */
    public Model9fragmentAdapter(List<SubjectOpportunityData.DataBean> data) {
        super(data);
        addItemType(0, R.layout.model9_article_fragment_modle9_item);
        addItemType(1, R.layout.article_advertising);
    }

    /**
     * Banner image and click target, set together by setUrl, which takes the reward URL as its
     * first argument.
     */
    private String imageUrl;
    private String rewardUrl;

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SubjectOpportunityData.DataBean item) {
        LinearLayout linearLayout;

        Log.w(TAG,"item.getItemType()="+item.getItemType());
        switch (item.getItemType()) {
            case 0:
                baseViewHolder.setText(R.id.tv_title, item.title+"");
                TextView tvTitleLable = baseViewHolder.itemView.findViewById(R.id.tv_titleLable);
                tvTitleLable.setText(item.conceptName);

                // nextInt(2) + 1 yields only 1 or 2, and style 3 is reached through the bump
                // below: lastStyle 2 with a draw of 2 gives 3, and lastStyle 1 with a draw of 1
                // gives 2.
                int style = new Random().nextInt(2) + 1;

                if (lastStyle == style) {
                    if (lastStyle == 3) {
                        style--;
                    } else {
                        style++;
                    }
                }

                switch (style) {
                    case 1:
                        tvTitleLable.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.modle9_title_shape));
                        tvTitleLable.setTextColor(Color.parseColor("#518BEE"));
                        break;
                    case 2:
                        tvTitleLable.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.modle9_title_shape2));
                        tvTitleLable.setTextColor(Color.parseColor("#F5A623"));
                        break;
                    case 3:
                        tvTitleLable.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.modle9_title_shape3));
                        tvTitleLable.setTextColor(Color.parseColor("#B8E986"));
                        break;
                }
                lastStyle = style;
                linearLayout = (LinearLayout) baseViewHolder.itemView.findViewById(R.id.ll_contentParent);
                // A reused row still holds the rows of the item it showed before.
                linearLayout.removeAllViews();

                // statisticDate is parsed with seconds and shown without them; it belongs to the
                // parent item, so every child row shows the same date.
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // A null or empty list leaves the container empty after the clear above.
                if (item.recommendDataList != null && item.recommendDataList.size() > 0) {
                    for (int i = 0; i < item.recommendDataList.size(); i++) {
                        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Inflated with a null parent, so the XML root's layout attributes are
                        // ignored and addView's default layout params apply.
                        View view = inflater.inflate(R.layout.model9_article_fragment_modle9_item1, null);
                        ((TextView) view.findViewById(R.id.tv_title3)).setText(item.recommendDataList.get(i).codeName);
                        ((TextView) view.findViewById(R.id.tv_title3Value)).setText(item.recommendDataList.get(i).fluctuation);
                        ((TextView) view.findViewById(R.id.tv2_stockNatureValue)).setText(item.recommendDataList.get(i).nature);
                        // A missing or malformed statisticDate throws here and is swallowed,
                        // leaving tv2_date with whatever text the layout gives it.
                        try {
                            String dateStr=sdf2.format(sdf.parse(item.statisticDate));
                            ((TextView) view.findViewById(R.id.tv2_date)).setText(dateStr);
                        } catch (Exception e) {
                        }
                        linearLayout.addView(view);
                    }
                }

                /**
                 * item详情点击
                 */
                baseViewHolder.getView(R.id.rl_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // mContext is cast to Activity, so the adapter must be used with an
                        // Activity context; without a network connection the tap does nothing.
                        if (!NetworkMonitor.hasNetWork((Activity) mContext)) {
                            return;
                        }
                        String title = item.title;
                        // The detail page is addressed only by the item's id; a null id is
                        // concatenated as the text "null".
                        String typeUrl = "http://static.example/subject/article-detail.html?id=" + item.id;

                        DataItemDetail mItem = new DataItemDetail();
                        mItem.setStringValue(GTConfig.CONFIG_TYPE_TITLE_TAG, title);
                        mItem.setStringValue(GTConfig.CONFIG_TYPE_TYPE_URL_TAG, typeUrl);
                        ActivityManager.showWebPageActivity((Activity) mContext, mItem);
                    }
                });

                break;

            case 1:
                ImageView imageView = baseViewHolder.getView(R.id.iv_advertising);
                // Without an image URL the banner is neither loaded nor made clickable.
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(mContext).load(imageUrl).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The banner opens rewardUrl under the fixed title "详情" (details), and
                            // the tap does nothing while no reward URL is set.
                            if (TextUtils.isEmpty(rewardUrl)) {
                                return;
                            }
                            DataItemDetail mItem = new DataItemDetail();
                            mItem.setStringValue(GTConfig.CONFIG_TYPE_TITLE_TAG, "详情");
                            mItem.setStringValue(GTConfig.CONFIG_TYPE_TYPE_URL_TAG, rewardUrl);
                            showWebPageActivity(mContext, mItem);
                        }
                    });
                }
                break;

            default:
                break;
        }
    }
    /**
     * 跳转加载webview的Activity
     *
     * @param context
     * @param mItem
     */
    public static void showWebPageActivity(Context context, DataItemDetail mItem) {
        // Starts WebPageActivity with the item attached under the "mItem" extra, which
        // WebPageActivity must read back under that same key.
        Intent mIntent = new Intent(context, WebPageActivity.class);
        mIntent.putExtra("mItem", mItem);
        context.startActivity(mIntent);
    }

    /**
     * Only stores the URLs; banner rows already on screen keep their old image until they are
     * rebound.
     */
    public void setUrl(String rewardUrl, String imageUrl) {
        this.imageUrl = imageUrl;
        this.rewardUrl = rewardUrl;
    }
}
