/*
 * Shows a DataItemResult's list in a RecyclerView through Model11YYBBDContentAdapter1. onCreate
 * only reads the "item" argument. The layout and list appear only when the host calls setData, so
 * initViewData has nothing to do.
 */
package com.normera.framework.model11.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.normera.framework.R;
import com.normera.framework.app.PushMsgTabFragment;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.datamodel.DataItemResult;
import com.normera.framework.model11.adapter.Model11YYBBDContentAdapter1;

import java.util.List;

public class Model11YYBBDFragment1 extends PushMsgTabFragment {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    private DataItemResult dataItemResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read only when arguments were set. Otherwise the field stays null.
            dataItemResult = getArguments().getParcelable("item");
        }
    }

    /**
     * The activity calls it once rv_content is bound. Each call builds a new
     * adapter and layout manager, replacing the old ones.
     */
    public void setData(DataItemResult dataItemResult) {
        // The list comes from the argument passed in, not from the field read in onCreate. A null
        // argument fails here.
        List<DataItemDetail> dataList= dataItemResult.getDataList();
        Model11YYBBDContentAdapter1 model11YYBBDContentAdapter=new Model11YYBBDContentAdapter1(dataList);
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_content.setAdapter(model11YYBBDContentAdapter);
    }


    @Override
    protected void initViewData() {

    }

    @Override
    protected void initLayoutView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.model11_yybbd_fragment1;
    }

}
