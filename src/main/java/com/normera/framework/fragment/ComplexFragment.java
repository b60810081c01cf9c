/*
 * Tab screen with its own layout and a fixed title: it marks itself as the current tab, shows the
 * tab bar and hides the back button.
 */
package com.normera.framework.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.normera.framework.MainActivity;
import com.normera.framework.R;

public class ComplexFragment extends BaseFragment {
    @Override
    public int getLayout() {
        return R.layout.frag_complex;
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);

        MainActivity.updateCurrentTab(this);
        setHomeTitle("复合页面");
        // Overrides the hideBack(false) set by super.initView.
        MainActivity.hideBack(true);
    }

    @Override
    public boolean showTabBar() {
        return true;
    }
}
