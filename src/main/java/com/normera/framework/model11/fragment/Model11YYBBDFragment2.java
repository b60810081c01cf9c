/*
 * Shows a DataItemResult's list through Model11YYBBDContentAdapter2 and reuses the
 * model11_yybbd_fragment1 layout. The rows appear only after the host calls setData, and onCreate
 * just reads the "item" argument.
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
import com.normera.framework.model11.adapter.Model11YYBBDContentAdapter2;

import java.util.List;

public class Model11YYBBDFragment2 extends PushMsgTabFragment {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    private DataItemResult dataItemResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when the fragment has no arguments.
            dataItemResult = getArguments().getParcelable("item");
        }
    }

    /**
     * The activity calls it once rv_content is bound. Each call replaces both the
     * adapter and the layout manager.
     */
    public void setData(DataItemResult dataItemResult) {
        // A null dataItemResult throws here before any view changes.
        List<DataItemDetail> dataList= dataItemResult.getDataList();
        Model11YYBBDContentAdapter2 model11YYBBDContentAdapter=new Model11YYBBDContentAdapter2(dataList);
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
        // Uses the same layout as Model11YYBBDFragment1, so it must contain rv_content for the
        // binding to succeed.
        return R.layout.model11_yybbd_fragment1;
    }

}
