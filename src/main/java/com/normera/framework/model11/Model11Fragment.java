/*
 * Builds a tab screen from three separate server replies plus an optional image banner, and sends
 * taps to list screens or to a web page screen. initView starts the banner request and getAllData.
 * Each reply is parsed into its own holder (itemResult1, itemResult2, itemResult3 or adItem) and
 * then copied into the bound views by initView1, initView2 or initView3. onClick reads the same
 * holders and rewardUrl, so a tap that depends on server data sees empty values until the matching
 * reply has arrived. Web pages open by putting a title and a URL into a DataItemDetail and passing
 * it to a web page activity.
 */
package com.normera.framework.model11;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normera.framework.MainActivity;
import com.normera.framework.R;
import com.normera.framework.app.ActivityManager;
import com.normera.framework.app.GTConfig;
import com.normera.framework.app.UrlConfig;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.datamodel.DataItemResult;
import com.normera.framework.datamodel.JsonUtil;
import com.normera.framework.fragment.BaseFragment;
import com.normera.framework.httpModel.HttpPresenter;
import com.normera.framework.httpModel.NetworkMonitor;
import com.normera.framework.httpModel.ReqCallBack;
import com.normera.framework.model11.activity.Model11_GGBDList_activity;
import com.normera.framework.model11.activity.Model11_LHBList_activity;
import com.normera.framework.model11.activity.Model11_YYBBDList_activity;
import com.normera.framework.webviewmodel.WebPageActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Model11Fragment extends BaseFragment {
    @BindView(R.id.tv_cat_all)
    TextView tvCatAll;
    @BindView(R.id.tv_pulishTime)
    TextView tvPulishTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_cat)
    Button btnCat;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.tv_btn3)
    TextView tvBtn3;
    @BindView(R.id.iv_gg)
    ImageView ivGg;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.rl_2)
    RelativeLayout rl_2;
    @BindView(R.id.tv_code1)
    TextView tvCode1;
    @BindView(R.id.tv_reason1)
    TextView tvReason1;
    @BindView(R.id.tv_gains1)
    TextView tvGains1;
    @BindView(R.id.tv_buy1)
    TextView tvBuy1;
    @BindView(R.id.cv_1)
    CardView cv1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_code2)
    TextView tvCode2;
    @BindView(R.id.tv_reason2)
    TextView tvReason2;
    @BindView(R.id.tv_gains2)
    TextView tvGains2;
    @BindView(R.id.tv_buy2)
    TextView tvBuy2;

    @BindView(R.id.cv_2)
    CardView cv2;
    @BindView(R.id.tv_name3)
    TextView tvName3;

    @BindView(R.id.tv_reason3)
    TextView tvReason3;
    @BindView(R.id.cv_3)
    CardView cv3;


    /**
     * One presenter issues every request on this screen: the banner request in getAdUrl and the
     * three section requests in getAllData.
     */
    public HttpPresenter httpPresenter = new HttpPresenter();
    /**
     * Set only when a banner reply carries a non-empty imageUrl. Until then it stays null, and the
     * banner tap in onClick passes it on as it is.
     */
    private String rewardUrl;

    /**
     * Each holder is filled by exactly one request callback in getAllData and read by the matching
     * initView method. itemResult3 is also read by onClick for the rl_gzyyb tap.
     */
    private DataItemResult itemResult1 = new DataItemResult();
    private DataItemResult itemResult2 = new DataItemResult();
    private DataItemResult itemResult3 = new DataItemResult();
    /**
     * Reused across banner replies: JsonUtil.toDataItemDetail writes the reply's fields into this
     * same instance instead of creating a new one.
     */
    private DataItemDetail adItem = new DataItemDetail();

    @Override
    public boolean showTabBar() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.model11_frag_model;
    }

    /**
     * Several ids share one handler. tv_cat_all and btn_cat open the same list, and tv_btn3 and
     * rl_kdlhb open the same fixed web page.
     */
    @OnClick({R.id.tv_cat_all, R.id.btn_cat,R.id.tv_btn1, R.id.tv_btn2, R.id.tv_btn3, R.id.iv_gg,R.id.rl_gzyyb, R.id.rl_kdlhb})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cat_all:
            case R.id.btn_cat:
                showLHBListActivity(getActivity());
                break;
            case R.id.tv_btn1:
                showGGBDListActivity(getActivity());
                break;
            case R.id.tv_btn2:
                showYYBBDListActivity(getActivity());
                break;
            case R.id.tv_btn3:
            case R.id.rl_kdlhb:
                startDLHB();
                break;
            case R.id.rl_gzyyb:
                // Before the bottom reply has arrived, itemResult3 has no first item, so this tap
                // does nothing.
                if(itemResult3.getItem(0)!=null){
                    String id = itemResult3.getItem(0).getString("id");
                    String name = itemResult3.getItem(0).getString("name");
                    startDetail(id,name);

                }
                break;
            case R.id.iv_gg:
                // With no network the tap is ignored and no web page is opened.
                if(!NetworkMonitor.hasNetWork((Activity)getContext())){
                    return;
                }
                DataItemDetail mItem = new DataItemDetail();
                mItem.setStringValue(GTConfig.CONFIG_TYPE_TITLE_TAG,"广告");
                mItem.setStringValue(GTConfig.CONFIG_TYPE_TYPE_URL_TAG,rewardUrl);
                ActivityManager.showWebPageActivity((Activity) getContext(),mItem);
                break;

        }

    }

    /**
     * Requests the banner for the given type. The reply only counts when its code is 200 or 0 and
     * its data field is not empty. In that case a non-empty imageUrl shows the banner, and an
     * empty one hides it. Any other code leaves the banner as it was.
     */
    private void getAdUrl(int type) {
        httpPresenter.getADUrl(getActivity(), type, new ReqCallBack<Object>() {
            // Held on the callback instance, so it only lives for this one request.
            private String imageUrl;

            @Override
            public void onReqSuccess(Object data) {
                try {
                    JSONObject jObject = new JSONObject(data.toString());
                    if (jObject.getInt("code") == 200 || jObject.getInt("code") == 0) {
                        if (!TextUtils.isEmpty(jObject.getString("data"))) {
                            JSONObject adData = jObject.getJSONObject("data");
                            JsonUtil.toDataItemDetail(adItem, adData);
                            if (!TextUtils.isEmpty(adItem.getString("imageUrl"))) {
                                imageUrl = adItem.getString("imageUrl");
                                rewardUrl = adItem.getString("rewardUrl");
                                // The image loads through Glide using the fragment's context, and
                                // the view becomes visible right away rather than waiting for the
                                // image to finish loading.
                                Glide.with(getContext()).load(imageUrl).into(ivGg);
                                ivGg.setVisibility(View.VISIBLE);
                            }else{
                                ivGg.setVisibility(View.GONE);
                            }
                        }

                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed hides the banner, even if an earlier reply had
                    // shown it.
                    ivGg.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            // A failed request leaves the banner's visibility and rewardUrl unchanged.
            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    /**
     * Opens a fixed page taken from UrlConfig with a fixed title. The title and URL are prepared
     * first, but nothing opens when there is no network.
     */
    private void startDLHB() {
        String titleString = "如何看懂龙虎榜";
        String url = UrlConfig.jrkd_kdlhb_url;
        if (!NetworkMonitor.hasNetWork(getActivity())) {
            return;
        }

        //webview打开。
        DataItemDetail item = new DataItemDetail();
        item.setStringValue(GTConfig.CONFIG_TYPE_TITLE_TAG, titleString);
        item.setStringValue(GTConfig.CONFIG_TYPE_TYPE_URL_TAG, url);
        showWebPageActivity(getActivity(), item);
    }

    private void startDetail(String id,String name) {
        if (!NetworkMonitor.hasNetWork(getActivity())) {
            return;
        }
        // Puts the tapped item's id into the template URL. For id "57", every "id=110" in the
        // template becomes "id=57". If the template has no such text, the URL stays unchanged.
        String url = UrlConfig.jrkd_lhb_detail_url.replace("id=110", "id="+id);
        //webview打开。
        DataItemDetail item = new DataItemDetail();
        item.setStringValue(GTConfig.CONFIG_TYPE_TITLE_TAG, name);
        item.setStringValue(GTConfig.CONFIG_TYPE_TYPE_URL_TAG, url);
        showWebPageActivity(getActivity(), item);
    }


    /**
     * Runs after the base class has set up the view. It registers this fragment as the current
     * tab, sets the header and hides the back control, then starts the banner request and the
     * three section requests without waiting for any of them.
     */
    @Override
    public void initView(View v, LayoutInflater inflater) {
        super.initView(v, inflater);
        MainActivity.getApp().updateCurrentTab(this);
        setHomeTitle("今日看点");
        MainActivity.hideBack(true);
        getAdUrl(61);
        getAllData();

    }

    /**
     * Sends three independent requests at once, so they may finish in any order. Every reply calls
     * hideLoading, so the indicator hides on the first one. A failure also shows its message.
     */
    private void getAllData() {
        // Shown once for all three requests that follow.
        showLoading();
        httpPresenter.getJRKD_HomeTopData(getActivity(),new ReqCallBack<Object>() {

            @Override
            public void onReqSuccess(Object data) {
                hideLoading();
                try {
                    JSONObject jObject = new JSONObject(data.toString());
                    // Codes 0 and 200 both mean success. Any other code shows the reply's message
                    // as a toast and leaves the section's views as they were.
                    if (jObject.getInt("code") == 0 || jObject.getInt("code") == 200) {
                        if (!TextUtils.isEmpty(jObject.getString("data"))) {
                            JSONObject dataObject = jObject.getJSONObject("data");
                            // The top section's data is a JSON object, while the middle section's
                            // data is read as an array.
                            JsonUtil.toDataItemResult(itemResult1, dataObject);
                            initView1();
                        }
                    } else {
                        showToast(jObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // hideLoading has already run at the start of this callback, so this second
                    // call only repeats it.
                    e.printStackTrace();
                    hideLoading();
                }
            }


            @Override
            public void onReqFailed(String errorMsg) {
                hideLoading();
                // Failures use ShowNotice with the error text, while a non-success code inside a
                // reply uses showToast.
                ShowNotice(errorMsg);
            }
        });
        httpPresenter.getJRKD_Home_MiddleData(getActivity(),new ReqCallBack<Object>() {

            @Override
            public void onReqSuccess(Object data) {
                hideLoading();
                try {
                    JSONObject jObject = new JSONObject(data.toString());
                    if (jObject.getInt("code") == 0 || jObject.getInt("code") == 200) {
                        if (!TextUtils.isEmpty(jObject.getString("data"))) {
                            JSONArray jsonArray = jObject.getJSONArray("data");
                            // The array's elements become the items that initView2 reads by index
                            // 0 and 1.
                            JsonUtil.toDataItemResult(itemResult2, jsonArray);
                            initView2();
                        }
                    } else {
                        showToast(jObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }


            @Override
            public void onReqFailed(String errorMsg) {
                hideLoading();
                ShowNotice(errorMsg);
            }
        });
        httpPresenter.getJRKD_Home_BottomData(getActivity(),new ReqCallBack<Object>() {

            @Override
            public void onReqSuccess(Object data) {
                hideLoading();
                try {
                    JSONObject jObject = new JSONObject(data.toString());
                    if (jObject.getInt("code") == 0 || jObject.getInt("code") == 200) {
                        if (!TextUtils.isEmpty(jObject.getString("data"))) {
                            JSONObject dataObject = jObject.getJSONObject("data");
                            // Parsed from an object, like the top section. Only the first item is
                            // shown, and the same item supplies the id and name for the rl_gzyyb
                            // tap.
                            JsonUtil.toDataItemResult(itemResult3, dataObject);
                            initView3();
                        }
                    } else {
                        showToast(jObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }


            @Override
            public void onReqFailed(String errorMsg) {
                hideLoading();
                ShowNotice(errorMsg);
            }
        });

    }

    /**
     * Fills the third card from the first parsed item. If there is no item, the card keeps its
     * layout text.
     */
    private void initView3() {
        DataItemDetail item1 = itemResult3.getItem(0);
        if(item1!=null){
            tvName3.setText(""+item1.getString("name"));
            tvReason3.setText(""+item1.getString("reason"));
        }
    }

    /**
     * Fills the two cards in the middle section from items 0 and 1. A missing item leaves its
     * card's text untouched, so a reply with one element only updates the first card.
     */
    private void initView2() {
        DataItemDetail item1 = itemResult2.getItem(0);
        DataItemDetail item2 = itemResult2.getItem(1);
        if(item1!=null){
            tvName1.setText(""+item1.getString("name"));
            tvCode1.setText(""+item1.getString("code"));
            tvReason1.setText(""+item1.getString("reason"));
            // String concatenation turns a missing value into the text "null", so an absent gains
            // field shows as "null%". The buy field gets a fixed unit character appended in the
            // same way.
            tvGains1.setText(item1.getString("gains")+"%");
            tvBuy1.setText(item1.getString("buy")+"万");
        }
        if(item2!=null){
            tvName2.setText(""+item2.getString("name"));
            tvCode2.setText(""+item2.getString("code"));
            tvReason2.setText(""+item2.getString("reason"));
            tvGains2.setText(item2.getString("gains")+"%");
            tvBuy2.setText(item2.getString("buy")+"万");
        }
    }

    /**
     * Reads the first item's publish time and title. Only the month and day of the time are shown,
     * followed by a fixed label.
     */
    private void initView1() {
        DataItemDetail item = itemResult1.getItem(0);
        String pulishTime = item.getString("pulishTime");

        // The string must match this pattern. If it does not, parsing throws and the time label
        // keeps whatever it showed before.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(pulishTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar.MONTH counts from 0, so a stored index of 4 becomes month 5.
            int month = cal.get(Calendar.MONTH) + 1;//不加1小一月
            int day = cal.get(Calendar.DAY_OF_MONTH);
            String monthDay = month + "月" + day + "日";
            tvPulishTime.setText(monthDay + "龙虎榜复盘");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Set outside the try block, so the title still updates when the publish time fails to
        // parse.
        tvTitle.setText(""+item.getString("title"));
    }





    /**
     * The three list launchers start their screen with a bare Intent and pass no extras. They are
     * static, so they need the caller to supply a non-null Activity.
     */
    public static void showLHBListActivity(Activity activity) {
        Intent intent = new Intent(activity, Model11_LHBList_activity.class);
        activity.startActivity(intent);
    }

    public static void showGGBDListActivity(Activity activity) {
        Intent intent = new Intent(activity, Model11_GGBDList_activity.class);
        activity.startActivity(intent);
    }

    public static void showYYBBDListActivity(Activity activity) {
        Intent intent = new Intent(activity, Model11_YYBBDList_activity.class);
        activity.startActivity(intent);
    }

    /**
     * Passes the title and URL holder under the key "mItem", and the receiving screen has to read
     * it under that same key.
     */
    public static void showWebPageActivity(Activity activity, DataItemDetail item) {
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra("mItem", item);
        activity.startActivity(intent);
    }


}
