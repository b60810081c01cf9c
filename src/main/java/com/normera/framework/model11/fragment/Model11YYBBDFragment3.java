/*
 * Shows a ranked list through Model11YYBBDContentAdapter3, which opens a web page when a row is
 * clicked. The host must call setData after the view is bound. setData builds the adapter and
 * keeps it in a field, and onCreate only reads the "item" argument.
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
import com.normera.framework.model11.adapter.Model11YYBBDContentAdapter3;

import java.util.List;

public class Model11YYBBDFragment3 extends PushMsgTabFragment {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    private DataItemResult dataItemResult;
    /**
     * Holds only the adapter from the most recent setData call. It is null before the first call.
     */
    private Model11YYBBDContentAdapter3 adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataItemResult = getArguments().getParcelable("item");
        }
    }

    /**
     * The activity calls it once rv_content is bound.
     */
    public void setData(DataItemResult dataItemResult) {
        // The list is passed to the adapter as is. A null result object throws here.
        List<DataItemDetail> dataList= dataItemResult.getDataList();
        adapter=new Model11YYBBDContentAdapter3(dataList);
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_content.setAdapter(adapter);
    }


    @Override
    protected void initViewData() {



    }

    @Override
    protected void initLayoutView() {

    }

    @Override
    protected int getLayoutId() {
        // Shares the model11_yybbd_fragment1 layout with the other two ranking fragments.
        return R.layout.model11_yybbd_fragment1;
    }

}
