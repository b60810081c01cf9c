/*
 * Fills up to three child slots with fragments listed in FID.comboMap under the current tab's
 * name, then shows the tab bar and uses the tab name as title. Each child comes from
 * MainActivity.genBaseFragment and is committed in its own transaction on the child fragment
 * manager.
 */
package com.normera.framework.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.normera.framework.FID;
import com.normera.framework.MainActivity;
import com.normera.framework.R;

import java.util.ArrayList;

/**
 * Screen combining up to three child fragments, looked up by tab name.
 */

public class ComboFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public int getLayout() {
        return R.layout.frag_combo;
    }

    @Override
    public void initView(View view, LayoutInflater inflater) {
        super.initView(view, inflater);

        String tabName = MainActivity.updateCurrentTab(this);
        // The list must exist for this tab and hold at most three names, one per slot id below.
        ArrayList<String> fragNames = FID.comboMap.get(tabName);
        int[] ids = {R.id.combo_frag1, R.id.combo_frag2, R.id.combo_frag3};

        FragmentManager fm = getChildFragmentManager();
        for (int i = 0; i < fragNames.size(); i++) {
            FragmentTransaction ft = fm.beginTransaction();
            // Children live in combo_frag slots, not frag_main, so their own BaseFragment.initView
            // leaves the main chrome alone.
            ft.replace(ids[i], MainActivity.getApp().genBaseFragment(fragNames.get(i), null));
            ft.commit();
        }

        setHomeTitle(tabName);
        // Runs after super.initView so it overrides the hideBack(false) set there.
        MainActivity.hideBack(true);
    }

    @Override
    public boolean showTabBar() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }
}
