package com.normera.framework.model12;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.normera.framework.MainActivity;
import com.normera.framework.R;
import com.normera.framework.datamodel.DataItemResult;
import com.normera.framework.datamodel.JsonUtil;
import com.normera.framework.fragment.BaseFragment;
import com.normera.framework.httpModel.HttpPresenter;
import com.normera.framework.httpModel.ReqCallBack;
import com.normera.framework.model12.adapter.Model12_jggz_adapter;
import com.normera.framework.model12.adapter.Model12_tjyjs_adapter1;
import com.normera.framework.model12.adapter.Model12_xgyb_adapter1;
import com.normera.framework.model12.bean.Model12_Entity;
import com.normera.framework.model12.fragment.Model12Fragment1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：智能研报. Shows the institution-focus, recommended-institute and new-stock report lists,
 * and the bottom report list in the Model12Fragment1 child that the layout declares.
 */
public class Model12Fragment extends BaseFragment {
    private RecyclerView rv_jggz;
    private RecyclerView rv_tjyjs;
    private RecyclerView rv_xgyb;
    private Model12Fragment1 model12Fragment1;
    /**
     * One presenter for all four requests, so each request also carries the parameters that the
     * ones before it put into the presenter's shared map.
     */
    public HttpPresenter httpPresenter = new HttpPresenter();

    @Override
    public int getLayout() {
        return R.layout.model12_fragment;
    }

    @Override
    public boolean showTabBar() {
        return true;
    }

    @Override
    public void initView(View rootView, LayoutInflater inflater) {
        super.initView(rootView, inflater);
        MainActivity.getApp().updateCurrentTab(this);
        setHomeTitle("智能研报");
        MainActivity.hideBack(true);
        rv_jggz = rootView.findViewById(R.id.rv_jggz);
        rv_tjyjs = rootView.findViewById(R.id.rv_tjyjs);
        rv_xgyb = rootView.findViewById(R.id.rv_xgyb);
        rv_jggz.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_tjyjs.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_xgyb.setLayoutManager(new LinearLayoutManager(getContext()));
        // The container view adds the child while the layout is inflated; its own views exist
        // once this fragment's view is created, before any reply can arrive.
        model12Fragment1 = (Model12Fragment1) getChildFragmentManager().findFragmentById(R.id.fl_bottom);
        getAllData();
    }

    /**
     * Sends the four list requests at once with an empty search and the first report type.
     */
    private void getAllData() {
        httpPresenter.getZNYB_jggz_List_Data(getActivity(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                JSONObject object = successReply(result);
                if (object != null) {
                    rv_jggz.setAdapter(new Model12_jggz_adapter(toItemResult(object).getDataList()));
                }
            }

            @Override
            public void onReqFailed(String errorString) {
            }
        }, "");
        httpPresenter.getZNYB_tjyjs_List_Data1(getActivity(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                JSONObject object = successReply(result);
                if (object != null) {
                    rv_tjyjs.setAdapter(new Model12_tjyjs_adapter1(toItemResult(object).getDataList()));
                }
            }

            @Override
            public void onReqFailed(String errorString) {
            }
        });
        httpPresenter.getZNYB_xgyb_List_Data(getActivity(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                if (successReply(result) != null) {
                    Model12_Entity entity = new Gson().fromJson(result.toString(), Model12_Entity.class);
                    // The adapter counts rows with getData().size(), so a reply without data is
                    // not shown.
                    if (entity.getData() != null) {
                        rv_xgyb.setAdapter(new Model12_xgyb_adapter1(getContext(), entity));
                    }
                }
            }

            @Override
            public void onReqFailed(String errorString) {
            }
        }, "");
        httpPresenter.getZNYB_Bottom_List_Data(getActivity(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                JSONObject object = successReply(result);
                if (object != null) {
                    model12Fragment1.setData(toItemResult(object));
                }
            }

            @Override
            public void onReqFailed(String errorString) {
            }
        }, "1");
    }

    /**
     * Returns the parsed reply when its code is 200 or 0. Any other code shows the server's message
     * and gives null, and so does text that is not a JSON object.
     */
    private JSONObject successReply(Object result) {
        try {
            JSONObject object = new JSONObject(result.toString());
            if (object.getInt("code") == 200 || object.getInt("code") == 0) {
                return object;
            }
            showToast(object.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One item per element of the reply's "data" array. A missing data gives an empty result.
     */
    private DataItemResult toItemResult(JSONObject object) {
        DataItemResult itemResult = new DataItemResult();
        JsonUtil.toDataItemResult(itemResult, object.opt("data"));
        return itemResult;
    }
}
