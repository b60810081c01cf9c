/*
 * Shows a pull-to-refresh list of subject items loaded through HttpPresenter and may splice one ad
 * entry into it. initView sets up the list, which sends the first list request, and then sends the
 * ad request; the replies can come back in either order, so both share beanList and imageUrl. A
 * list reply inserts the ad slot when imageUrl is already set, and an ad reply inserts it into the
 * beanList already loaded. The first load appends to the adapter, a pull-down reload through
 * getRefreshData replaces its items, and load-more goes straight to its end state.
 */
package com.normera.framework.model9;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normera.framework.MainActivity;
import com.normera.framework.R;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.datamodel.DataItemResult;
import com.normera.framework.datamodel.JsonUtil;
import com.normera.framework.fragment.BaseFragment;
import com.normera.framework.httpModel.HttpPresenter;
import com.normera.framework.httpModel.ReqCallBack;
import com.normera.framework.model9.adapter.Model9fragmentAdapter;
import com.normera.framework.model9.adapter.SpaceItemDecoration;
import com.normera.framework.model9.datamodel.RecommendData;
import com.normera.framework.model9.datamodel.SubjectOpportunityData;
import com.normera.framework.model9.widget.Model9CustomLoading;
import com.normera.framework.util.Logger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：题材机会
 */
public class Model9Fragment extends BaseFragment{
    /**
     * Filled by Model9Fragment_ViewBinding from the root view and set back to null on unbind.
     */
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;
    /**
     * Working list rebuilt by each list reply: it is filled from the server items, given an ad
     * slot when imageUrl is set, then handed to the adapter. getAdUrl edits this same list when
     * the ad reply arrives later.
     */
    private List<SubjectOpportunityData.DataBean> beanList = new ArrayList<>();
    /**
     * Stays null until an ad reply brings a non-empty imageUrl; while it is empty, list replies
     * add no ad slot.
     */
    private String imageUrl;
    private Model9fragmentAdapter model9fragmentAdapter;
    /**
     * Reused for every ad reply: the data object is passed to JsonUtil.toDataItemDetail with it,
     * and the URLs are then read back from it by key.
     */
    private DataItemDetail adItem = new DataItemDetail();
    private DataItemResult articleItemResult = new DataItemResult();
    public HttpPresenter httpPresenter = new HttpPresenter();
    private int page = 1;
    /**
     * Only the starting list given to the adapter's constructor; items arrive later through
     * addData and replaceData.
     */
    private List<SubjectOpportunityData.DataBean> adapterItems = new ArrayList<>();
    /**
     * Read from the same ad reply as imageUrl and passed to the adapter alongside it.
     */
    private String rewardUrl;

    @Override
    public int getLayout() {
        return R.layout.model9_fragment_modle9view;
    }

    @Override
    public void initView(View rootView, LayoutInflater inflater) {
        super.initView(rootView, inflater);
        MainActivity.getApp().updateCurrentTab(this);
        setHomeTitle("题材机会");
        MainActivity.hideBack(true);
        // The list request goes out before the ad request, yet either reply may be handled first,
        // which is why both paths can insert the ad slot.
        initRecyclerView();
        getAdUrl(50);

    }

    @Override
    public boolean showTabBar() {
        return true;
    }


    /**
     * Requests the ad for the given type. On code 200 or 0 with an image URL, it stores both URLs,
     * splices an ad slot into the loaded list when that list has items, replaces the adapter's
     * items and hands it the URLs. A missing data key, or a data value that is not an object,
     * throws JSONException, which is only printed.
     */
    private void getAdUrl(int type) {
        httpPresenter.getADUrl(getActivity(), type, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                try {
                    JSONObject object = new JSONObject(result.toString());
                    if (object.getInt("code") == 200 || object.getInt("code") == 0) {
                        String data = object.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jsonObject = object.getJSONObject("data");
                            JsonUtil.toDataItemDetail(adItem, jsonObject);
                            // Without an image the reply changes nothing: no URL is stored, and
                            // the list and adapter stay as they are.
                            if (!TextUtils.isEmpty(adItem.getString("imageUrl"))) {
                                imageUrl = adItem.getString("imageUrl");
                                rewardUrl = adItem.getString("rewardUrl");

                                if (!TextUtils.isEmpty(imageUrl)) {
                                    if (beanList != null) {
                                        // With more than five items the slot goes at index 1 to 4.
                                        // The item there is first copied to the end, then its
                                        // place is taken by a new bean with type 1, so no item is
                                        // lost. For eight items and adIndex 3, item 3 moves to
                                        // index 8 and the list grows to nine.
                                        if (beanList.size() > 5) {
                                            int adIndex = new Random().nextInt(4) + 1;
                                            beanList.add(beanList.get(adIndex));
                                            SubjectOpportunityData.DataBean dataBean = new SubjectOpportunityData.DataBean();
                                            dataBean.type = 1;
                                            beanList.set(adIndex, dataBean);
                                        } else if (beanList.size() > 0) {
                                            // A single item is moved behind the slot, giving
                                            // [slot, item].
                                            if (beanList.size() == 1) {
                                                beanList.add(beanList.get(0));
                                                SubjectOpportunityData.DataBean dataBean = new SubjectOpportunityData.DataBean();
                                                dataBean.type = 1;
                                                beanList.set(0, dataBean);
                                            } else {
                                                // For two to five items, nextInt(size - 1) + 1
                                                // yields 1 to size - 1, so index 0 always keeps its
                                                // item; with three items adIndex is 1 or 2 and the
                                                // list grows to four.
                                                int adIndex = new Random().nextInt(beanList.size() - 1) + 1;
                                                if (adIndex == beanList.size()) {
                                                    adIndex = adIndex - 1;
                                                }
                                                beanList.add(beanList.get(adIndex));
                                                SubjectOpportunityData.DataBean dataBean = new SubjectOpportunityData.DataBean();
                                                dataBean.type = 1;
                                                beanList.set(adIndex, dataBean);
                                            }
                                        }
                                        // Replaces the adapter's items with beanList, ad slot
                                        // included.
                                        model9fragmentAdapter.replaceData(beanList);
                                    }
                                    model9fragmentAdapter.setUrl(rewardUrl, imageUrl);

                                }
                                model9fragmentAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String errorString) {
            }
        });
    }

    /**
     * Sends the first list request through initData, then builds the adapter, the pull-to-refresh
     * header and the load-more hook. That request's success callback adds to
     * model9fragmentAdapter, which is assigned on the following line.
     */
    private void initRecyclerView() {
        initData();
        model9fragmentAdapter = new Model9fragmentAdapter(adapterItems);
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        model9fragmentAdapter.bindToRecyclerView(rv_content);

        rv_content.addItemDecoration(new SpaceItemDecoration(30));
        rv_content.setAdapter(model9fragmentAdapter);
        //下拉刷新上拉刷新
        Model9CustomLoading loadingHeader = new Model9CustomLoading(getContext());
        // The loading view is both the header and a UI handler, so it is drawn during the pull and
        // is also told of each change in pull state.
        store_house_ptr_frame.setHeaderView(loadingHeader);
        store_house_ptr_frame.addPtrUIHandler(loadingHeader);
        store_house_ptr_frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull goes back to page 1 and reloads the whole list, replacing what the
                // adapter shows.
                page = 1;
                getRefreshData();
            }
        });
        // loadMoreEnd(false) starts the adapter in its end-of-list state with the footer left
        // visible.
        model9fragmentAdapter.loadMoreEnd(false);
        // Each load-more request is answered at once with the end state, so reaching the bottom
        // sends no request.
        model9fragmentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                model9fragmentAdapter.loadMoreEnd();    //显示没有更多数据
            }
        }, rv_content);
    }

    /**
     * First load of the list. On code 0 or 200 with a non-empty data field, it rebuilds beanList
     * from the reply, decodes each item's recommendCodes, inserts the ad slot if imageUrl is known
     * and appends beanList to the adapter; any other code shows the server's msg as a toast.
     */
    private void getMoreData() {
        Logger.d("getMoreData");
        httpPresenter.getSubjectList(getActivity(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                try {
                    JSONObject object = new JSONObject(result.toString());
                    if (object.getInt("code") == 0 || object.getInt("code") == 200) {
                        String data = object.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            // Cleared only once data is known to be non-empty, so an empty data
                            // field leaves beanList as it was.
                            beanList.clear();
                            // The whole reply is parsed again with Gson; its data field supplies
                            // the items.
                            SubjectOpportunityData subjectOpportunityData = new Gson().fromJson(result.toString(), SubjectOpportunityData.class);
                            if (subjectOpportunityData != null && subjectOpportunityData.data != null && subjectOpportunityData.data.size() > 0) {
                                beanList.addAll(subjectOpportunityData.data);

                                // beanList was just cleared and refilled from data, so index i in
                                // beanList is the same item as data[i].
                                for (int i = 0; i < subjectOpportunityData.data.size(); i++) {
                                    String recommendCodes = beanList.get(i).recommendCodes;
                                    Logger.d("subjectOpportunityData.data.get(i).recommendCodes---=" + recommendCodes);
                                    if (!TextUtils.isEmpty(recommendCodes)) {
                                        // recommendCodes is a JSON string holding the list's JSON,
                                        // so it is decoded as a string first. For example,
                                        // "[{\"k\":1}]" becomes [{"k":1}].
                                        String recommendJson = new Gson().fromJson(recommendCodes, String.class);
                                        Logger.d("recommendJson=" + recommendJson);
                                        beanList.get(i).recommendDataList = new Gson().fromJson(recommendJson, new TypeToken<ArrayList<RecommendData>>() {
                                        }.getType());
                                        Logger.d("recommendDataList-data=" + beanList.get(i).recommendDataList);
                                    }
                                }
                            }
                            // Same slot insertion as in getAdUrl, taken when the ad reply came
                            // first.
                            if (!TextUtils.isEmpty(imageUrl)) {
                                if (beanList.size() > 5) {
                                    int adIndex = new Random().nextInt(4) + 1;
                                    beanList.add(beanList.get(adIndex));
                                    SubjectOpportunityData.DataBean dataBean = new SubjectOpportunityData.DataBean();
                                    dataBean.type = 1;
                                    beanList.set(adIndex, dataBean);
                                } else if (beanList.size() > 0) {
                                    if (beanList.size() == 1) {
                                        // The copy put behind the slot comes from the parsed data;
                                        // since addAll added the same objects, it is the item
                                        // being replaced.
                                        beanList.add(subjectOpportunityData.data.get(0));
                                        SubjectOpportunityData.DataBean dataBean = new SubjectOpportunityData.DataBean();
                                        dataBean.type = 1;
                                        beanList.set(0, dataBean);
                                    } else {
                                        int adIndex = new Random().nextInt(beanList.size() - 1) + 1;
                                        if (adIndex == beanList.size()) {
                                            adIndex = adIndex - 1;
                                        }
                                        // adIndex is at most size-1, which is below the data
                                        // size, so this is the element about to be replaced by the
                                        // ad.
                                        beanList.add(subjectOpportunityData.data.get(adIndex));
                                        SubjectOpportunityData.DataBean dataBean = new SubjectOpportunityData.DataBean();
                                        dataBean.type = 1;
                                        beanList.set(adIndex, dataBean);
                                    }
                                }
                            }
                            // Appends to the adapter's items, whereas a refresh replaces them.
                            model9fragmentAdapter.addData(beanList);
                            model9fragmentAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String errorString) {
            }
        });
    }

    private void initData() {
        getMoreData();
    }

    /**
     * 下拉刷新的数据
     */
    private void getRefreshData() {
        // The loading indicator and the pull header are both closed as soon as any reply arrives,
        // before parsing, so a parse error cannot leave them open.
        showLoading();
        httpPresenter.getSubjectList(getActivity(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                hideLoading();
                store_house_ptr_frame.refreshComplete();
                try {
                    JSONObject object = new JSONObject(result.toString());
                    if (object.getInt("code") == 200 || object.getInt("code") == 0) {
                        String data = object.getString("data");
                        // Cleared before the data check: with an empty data field, beanList ends
                        // up empty while the adapter keeps its current items.
                        beanList.clear();
                        if (!TextUtils.isEmpty(data)) {
                            SubjectOpportunityData subjectOpportunityData = new Gson().fromJson(result.toString(), SubjectOpportunityData.class);
                            if (subjectOpportunityData != null && subjectOpportunityData.data != null && subjectOpportunityData.data.size() > 0) {
                                beanList.addAll(subjectOpportunityData.data);
                                for (int i = 0; i < subjectOpportunityData.data.size(); i++) {
                                    String recommendCodes = beanList.get(i).recommendCodes;
                                    Logger.d("subjectOpportunityData.data.get(i).recommendCodes---=" + recommendCodes);
                                    if (!TextUtils.isEmpty(recommendCodes)) {
                                        String recommendJson = new Gson().fromJson(recommendCodes, String.class);
                                        Logger.d("recommendJson=" + recommendJson);
                                        beanList.get(i).recommendDataList = new Gson().fromJson(recommendJson, new TypeToken<ArrayList<RecommendData>>() {
                                        }.getType());
                                        Logger.d("recommendDataList-data=" + beanList.get(i).recommendDataList);
                                    }
                                }
                            }
                            // Same ad slot insertion as in getMoreData and getAdUrl.
                            if (!TextUtils.isEmpty(imageUrl)) {
                                if (beanList.size() > 5) {
                                    int adIndex = new Random().nextInt(4) + 1;
                                    beanList.add(beanList.get(adIndex));
                                    SubjectOpportunityData.DataBean dataBean = new SubjectOpportunityData.DataBean();
                                    dataBean.type = 1;
                                    beanList.set(adIndex, dataBean);
                                } else if (beanList.size() > 0) {
                                    if (beanList.size() == 1) {
                                        beanList.add(subjectOpportunityData.data.get(0));
                                        SubjectOpportunityData.DataBean dataBean = new SubjectOpportunityData.DataBean();
                                        dataBean.type = 1;
                                        beanList.set(0, dataBean);
                                    } else {
                                        int adIndex = new Random().nextInt(beanList.size() - 1) + 1;
                                        if (adIndex == beanList.size()) {
                                            adIndex = adIndex - 1;
                                        }
                                        beanList.add(subjectOpportunityData.data.get(adIndex));
                                        SubjectOpportunityData.DataBean dataBean = new SubjectOpportunityData.DataBean();
                                        dataBean.type = 1;
                                        beanList.set(adIndex, dataBean);
                                    }
                                }
                            }
                            // Replaces rather than appends, so after a refresh only the new list
                            // and its ad slot are shown.
                            model9fragmentAdapter.replaceData(beanList);
                            model9fragmentAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    store_house_ptr_frame.refreshComplete();
                    hideLoading();
                }
            }

            @Override
            public void onReqFailed(String errorString) {
                hideLoading();
                store_house_ptr_frame.refreshComplete();
                // When the request fails, the error text from the callback is shown as a toast.
                showToast(errorString);
            }
        });
    }
}
