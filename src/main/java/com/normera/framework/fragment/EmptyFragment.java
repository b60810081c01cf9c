/*
 * Placeholder screen that keeps the default layout and sets only a fixed title.
 */
package com.normera.framework.fragment;

import android.view.LayoutInflater;
import android.view.View;

public class EmptyFragment extends BaseFragment {
    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);

        setHomeTitle("空视图");
    }
}
