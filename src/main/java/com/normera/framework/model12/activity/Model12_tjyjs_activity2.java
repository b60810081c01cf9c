/*
 * Lists research reports for one security in a vertical list. setAcitivityParam stores the "str"
 * extra in securities; initLayoutView shows it as the title and sets up rv_content; initViewData
 * sends it to the presenter and fills the list from the reply. securities must be set before the
 * other two read it, and rv_content must be found before a reply arrives.
 */
package com.normera.framework.model12.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normera.framework.R;
import com.normera.framework.app.BaseActivity;
import com.normera.framework.datamodel.DataItemResult;
import com.normera.framework.datamodel.JsonUtil;
import com.normera.framework.httpModel.HttpPresenter;
import com.normera.framework.httpModel.ReqCallBack;
import com.normera.framework.model12.adapter.Model12_tjyjs_adapter2;
import com.normera.framework.uiview.CommonTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Research reports on one security, whose name comes in the "str" extra. The title bar's back
 * button closes the screen.
 */
public class Model12_tjyjs_activity2 extends BaseActivity {
    private RecyclerView rv_content;
    private String securities;
    public HttpPresenter httpPresenter = new HttpPresenter();

    @Override
    protected int getLayoutView() {
        return R.layout.model12_tjyjs_activity2;
    }

    @Override
    protected void setAcitivityParam(Intent intent) {
        securities = intent.getStringExtra("str");
    }

    @Override
    protected void initLayoutView() {
        CommonTitleBar titleBar = findViewById(R.id.common_title_bar);
        titleBar.setAppTitle(securities);
        rv_content = findViewById(R.id.rv_content);
        rv_content.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Accepts code 200 or 0 and lists the "data" array; any other code shows the server's message.
     */
    @Override
    protected void initViewData() {
        // The security name is the request's last argument. Each successful reply sets a new
        // adapter, replacing the old list.
        httpPresenter.getZNYB_tjyjs_List_Data2(this, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                try {
                    // The result is turned into text and parsed again. A reply that is not a JSON
                    // object throws JSONException, which is only printed: the list stays empty and
                    // no toast appears.
                    JSONObject object = new JSONObject(result.toString());
                    // getInt throws when "code" is missing or not numeric, so such a reply also
                    // ends in the catch.
                    if (object.getInt("code") == 200 || object.getInt("code") == 0) {
                        DataItemResult itemResult = new DataItemResult();
                        // opt gives null instead of throwing when "data" is absent.
                        JsonUtil.toDataItemResult(itemResult, object.opt("data"));
                        rv_content.setAdapter(new Model12_tjyjs_adapter2(itemResult.getDataList()));
                    } else {
                        // getString throws when "message" is missing; that case is caught below
                        // and nothing is shown.
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                showToast(errorMsg);
            }
        }, securities);
    }
}
