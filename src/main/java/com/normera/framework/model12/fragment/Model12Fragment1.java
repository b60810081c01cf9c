/*
 * Shows the items of a DataItemResult as a vertical list in iv_content; the layout hooks do
 * nothing, and all the work happens in setData.
 */
package com.normera.framework.model12.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.normera.framework.R;
import com.normera.framework.app.PushMsgTabFragment;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.datamodel.DataItemResult;
import com.normera.framework.model12.adapter.Model12Adapter1;

import java.util.List;

public class Model12Fragment1 extends PushMsgTabFragment {


    @BindView(R.id.iv_content)
    RecyclerView iv_content;

    /**
     * Needs iv_content bound first. Each call builds a new layout manager and a new
     * Model12Adapter1 around the result's list, replacing any earlier adapter.
     */
    public void setData(DataItemResult data){

        List<DataItemDetail> list=data.getDataList();

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        iv_content.setLayoutManager(linearLayoutManager);

        Model12Adapter1 model12Adapter1=new Model12Adapter1(list);
        iv_content.setAdapter(model12Adapter1);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.model12_fragment1;
    }

    @Override
    protected void initLayoutView() {

    }

    @Override
    protected void initViewData() {

    }
}
