/*
 * Shows a back-button screen with a tab strip over a pager of list fragments, filled by one server
 * request. initViewData sets up the pager and four tab titles first, then getAllData fetches the
 * list. On the first successful reply, one fragment gets every item and initPagerFragment splits
 * the same items by their "type" field into three more fragments. fragmentList and titleList are
 * shared by position with MPagerAdapter, so the fragment at index i is shown under title i.
 */
package com.normera.framework.model11.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.normera.framework.R;
import com.normera.framework.app.BaseActivity;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.datamodel.DataItemResult;
import com.normera.framework.datamodel.JsonUtil;
import com.normera.framework.httpModel.HttpPresenter;
import com.normera.framework.httpModel.ReqCallBack;
import com.normera.framework.model11.fragment.Model11GGBDFragment1;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Model11_GGBDList_activity extends BaseActivity {

    /**
     * Each fragment gets one list: every item, or only the items of type "2", "1" or "0".
     * allFragment also records whether the pages have already been built.
     */
    private Model11GGBDFragment1 allFragment;
    private Model11GGBDFragment1 type2Fragment;
    private Model11GGBDFragment1 type1Fragment;
    private Model11GGBDFragment1 type0Fragment;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.xTablayout)
    XTabLayout mXTabLayout;
    /**
     * Pages in tab order. The list starts empty and is only appended to once the server reply
     * arrives.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private MPagerAdapter mPagerAdapter;
    /**
     * Tab titles, indexed in step with fragmentList. The list holds four entries from the start,
     * even before any page exists.
     */
    ArrayList<String> titleList = new ArrayList<>();
    public HttpPresenter httpPresenter = new HttpPresenter();
    private List<DataItemDetail> dataList;
    private List<DataItemDetail> dataListType0;
    private List<DataItemDetail> dataListType1;
    private List<DataItemDetail> dataListType2;
    /**
     * Filled in place by JsonUtil.toDataItemResult. The all-items page and the three type pages
     * read its data list.
     */
    private DataItemResult itemResult = new DataItemResult();

    @OnClick(R.id.ib_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void initLayoutView() {

    }

    @Override
    protected void initViewData() {
        // The adapter must exist before getAllData runs, because the reply handler calls
        // mPagerAdapter.notifyDataSetChanged.
        initViewPagerAndTab();
        getAllData();

    }

    /**
     * Sorts the fetched items into three lists by type, then adds their pages after the all-items
     * page. Call it only once allFragment has been added, or the pages would no longer sit at the
     * same index as their titles.
     */
    private void initPagerFragment() {
        dataListType0 = new ArrayList<>();
        dataListType1 = new ArrayList<>();
        dataListType2 = new ArrayList<>();
        dataList = itemResult.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            DataItemDetail detail = dataList.get(i);
            // Items whose type is not "0", "1" or "2" appear only on the all-items page.
            String type = detail.getString("type");
            if (type.equals("0")) {
                dataListType0.add(detail);
            }
            if (type.equals("1")) {
                dataListType1.add(detail);
            }
            if (type.equals("2")) {
                dataListType2.add(detail);
            }
        }
        // Pages are added in the order 2, 1, 0, matching titles 1 to 3 below.
        type2Fragment = new Model11GGBDFragment1(dataListType2);
        fragmentList.add(type2Fragment);
        mPagerAdapter.notifyDataSetChanged();
        type1Fragment = new Model11GGBDFragment1(dataListType1);
        fragmentList.add(type1Fragment);
        mPagerAdapter.notifyDataSetChanged();
        type0Fragment = new Model11GGBDFragment1(dataListType0);
        fragmentList.add(type0Fragment);
        mPagerAdapter.notifyDataSetChanged();

        // The four titles are rebuilt with counts. For items typed 2, 2, 1 and 0, the last three
        // read 游资(2), 敢死队(1), 机构(1), while the first shows itemResult.getDataCount().
        titleList.clear();
        titleList.add("全部(" + itemResult.getDataCount() + ")");
        titleList.add("游资(" + dataListType2.size() + ")");
        titleList.add("敢死队(" + dataListType1.size() + ")");
        titleList.add("机构(" + dataListType0.size() + ")");
        mPagerAdapter.notifyDataSetChanged();
    }

    private Bundle getBundle(DataItemResult results) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", results);

        return bundle;
    }

    private void initViewPagerAndTab() {
        // These four titles show until initPagerFragment replaces them with counts from the reply.
        titleList.add("全部(52)");
        titleList.add("游资(23)");
        titleList.add("敢死队(23)");
        titleList.add("机构(2)");
        mPagerAdapter = new MPagerAdapter(getSupportFragmentManager());
        // A limit of 4 covers all four pages, so the pager keeps each fragment alive when the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mPagerAdapter);
        mXTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.model11_ggbd_list_activity;
    }

    /**
     * Serves the fragments and titles from the activity's two shared lists. getCount follows
     * fragmentList alone, so a page only appears once its fragment is added.
     */
    private class MPagerAdapter extends FragmentPagerAdapter {
        public MPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

    /**
     * 获取全部数据
     */
    private void getAllData() {
        httpPresenter.getJRKD_GGBDListData(this, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                try {
                    JSONObject object = new JSONObject(result.toString());
                    // Code 0 and code 200 both count as success; any other code shows the server's
                    // message.
                    if (object.getInt("code") == 0 || object.getInt("code") == 200) {
                        if (!TextUtils.isEmpty(object.getString("data"))) {
                            JsonUtil.toDataItemResult(itemResult, object.getJSONArray("data"));
                            // The null check means only the first successful reply builds the
                            // pages. A repeated reply would refill itemResult but add no
                            // fragments.
                            if (allFragment == null) {
                                dataList = itemResult.getDataList();
                                allFragment = new Model11GGBDFragment1(dataList);
                                fragmentList.add(allFragment);
                                mPagerAdapter.notifyDataSetChanged();
                                initPagerFragment();
                            }
                        }
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, so the pager stays without pages.
                    e.printStackTrace();
                }
            }


            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }
}
