/*
 * Shows a list of DataItemDetail in a vertical RecyclerView through Model11GGBDContentAdapter. The
 * list arrives through the constructor. onCreate prepares the layout manager, and initViewData
 * attaches the manager and an adapter built on the list. setData later swaps in a new list by
 * building a fresh adapter.
 */
package com.normera.framework.model11.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.normera.framework.R;
import com.normera.framework.app.PushMsgTabFragment;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.datamodel.DataItemResult;
import com.normera.framework.model11.adapter.Model11GGBDContentAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class Model11GGBDFragment1 extends PushMsgTabFragment {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    private Model11GGBDContentAdapter model11GGBDContentAdapter;
    private LinearLayoutManager linearLayoutManager;
    private DataItemResult dataItemResult;
    /**
     * Starts empty, so the field is never null before the constructor assigns it. The constructor
     * can still store a null list passed to it.
     */
    private List<DataItemDetail> dataList = new ArrayList<>();


    /**
     * The constructor takes arguments, so the lint check for fragments is suppressed.
     */
    @SuppressLint("ValidFragment")
    public Model11GGBDFragment1(List<DataItemDetail> dataList) {
        this.dataList=dataList;
    }

    /**
     * Call only after initViewData, because the list view is bound there and is null before. The
     * adapter keeps the list it was built with, so a new one is built on the given list.
     */
    public void setData(List<DataItemDetail> dataList){
        this.dataList=dataList;
        model11GGBDContentAdapter = new Model11GGBDContentAdapter(getContext(),dataList);
        rv_content.setAdapter(model11GGBDContentAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.model11_ggbd_fragment1;
    }

    @Override
    protected void initLayoutView() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataItemResult = getArguments().getParcelable("item");
        }
        // Created here rather than in initRecyclerView, so it must exist before initViewData runs.
        // setData does not replace it.
        linearLayoutManager = new LinearLayoutManager(getContext());
    }

    @Override
    protected void initViewData() {
        initRecyclerView();
    }


    private void initRecyclerView() {
        // Built on whatever list the field holds at that moment, which may be the constructor's
        // list or an empty one.
        model11GGBDContentAdapter = new Model11GGBDContentAdapter(getContext(),dataList);
        rv_content.setLayoutManager(linearLayoutManager);
        rv_content.setAdapter(model11GGBDContentAdapter);
    }
}
