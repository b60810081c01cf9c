/*
 * Home tab built on ComplexFragment's layout; super.initView runs ComplexFragment's setup first,
 * and the calls here then replace its title with the home title.
 */
package com.normera.framework.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.normera.framework.MainActivity;

/**
 * home screen
 */

public class HomeFragment extends ComplexFragment {
    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);

        MainActivity.updateCurrentTab(this);
        setHomeTitle("首页");
        MainActivity.hideBack(true);
    }

    @Override
    public boolean showTabBar() {
        return true;
    }
}
