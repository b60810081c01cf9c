/*
 * Shows a single scrolling list of entries grouped under month headers. On start it fetches the
 * list data once, and Gson maps the whole reply into Model11DataList. initRecyclerView then wraps
 * each entry with a month label taken from its creation time. The wrapped entries go to an
 * adapter, and a sticky-header decoration draws the group titles.
 */
package com.normera.framework.model11.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.normera.framework.R;
import com.normera.framework.app.BaseActivity;
import com.normera.framework.httpModel.HttpPresenter;
import com.normera.framework.httpModel.ReqCallBack;
import com.normera.framework.model11.adapter.Model11LHBListContentAdapter;
import com.normera.framework.model11.adapter.Model11StickHeaderDecoration;
import com.normera.framework.model11.datamodel.Model11Bean;
import com.normera.framework.model11.datamodel.Model11DataList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Model11_LHBList_activity extends BaseActivity {

    @BindView(R.id.rv_content)
    XRecyclerView recyclerView;
    /**
     * Entries wrapped with their month label, in the order the server sent them. This list is
     * cleared on each build and handed to the adapter.
     */
    private List<Model11Bean<Model11DataList.DataBean>> beanList = new ArrayList<>();
    /**
     * Collects a copy of each built list. Unlike beanList it is never cleared, so it grows with
     * every build.
     */
    private List<Model11Bean<Model11DataList.DataBean>> beanList1 = new ArrayList<>();
    private Model11LHBListContentAdapter model11ContentAdapter;
    public HttpPresenter httpPresenter = new HttpPresenter();

    @Override
    protected void initLayoutView() {

    }

    @Override
    protected void initViewData() {
        getListData();
    }

    private void getListData() {
        // Every branch below calls hideLoading, including the failure and parse-error paths, so
        // the spinner does not stay up.
        showLoading();
        httpPresenter.getJRKD_LHBListData(this, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                hideLoading();
                try {
                    JSONObject object = new JSONObject(result.toString());
                    if (object.getInt("code") == 0 || object.getInt("code") == 200) {
                        if (!TextUtils.isEmpty(object.getString("data"))) {
                            Gson gson = new Gson();
                            // The raw reply is parsed twice: once as a JSONObject to check code
                            // and data, then by Gson into the typed model.
                            Model11DataList bean = gson.fromJson(result.toString(), Model11DataList.class);
                            List<Model11DataList.DataBean> dataList = bean.getData();
                            initRecyclerView(dataList);
                        }
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }


            @Override
            public void onReqFailed(String errorMsg) {
                hideLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Builds a fresh adapter over beanList and attaches it to the list. Each call also adds one
     * more sticky-header decoration to the same view.
     */
    private void initRecyclerView(List<Model11DataList.DataBean> dataList) {
        beanList.clear();
        if (dataList != null && dataList.size() > 0) {
            for (Model11DataList.DataBean dataBean : dataList) {
                String groupName = "";
                String month = "";
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                try {
                    Date d = sdf.parse(dataBean.getCreateTime());
                    Calendar cld = Calendar.getInstance();
                    cld.setTime(d);
                    // Calendar.MONTH counts from 0, so a March time gives 2, then 3, and the group
                    // name becomes 3月份.
                    month = (cld.get(Calendar.MONTH) + 1) + "";
                    groupName = month + "月份";
                    Model11Bean<Model11DataList.DataBean> bean = new Model11Bean<>(dataBean, groupName);
                    beanList.add(bean);
                } catch (ParseException e) {
                    // An entry whose creation time does not parse is left out of the list and gets
                    // no group.
                    e.printStackTrace();
                }
            }
            beanList1.addAll(beanList);
        }
        // The adapter is created even when dataList is null or empty, so the list shows with no
        // rows.
        model11ContentAdapter = new Model11LHBListContentAdapter(this, beanList);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.addItemDecoration(new Model11StickHeaderDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(model11ContentAdapter);
        recyclerView.setRefreshProgressStyle(22);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.model11_lhb_list_activity;
    }
}
