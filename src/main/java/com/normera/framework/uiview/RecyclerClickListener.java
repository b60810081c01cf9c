package com.normera.framework.uiview;

import com.normera.framework.datamodel.DataItemDetail;

public interface RecyclerClickListener {
    /**
     * 子项的点击事件
     * 参数 int type  可区分同一类型中有多个控件添加监听
     */
    void onClick(int type, DataItemDetail result);
}
