/*
 * Shows three fixed tabs, each backed by its own fragment type, and loads each tab's data with a
 * separate request. initView creates the fragments and the pager, and then getAllData starts all
 * three requests at once. Each reply fills its own DataItemResult, and whenViewExists passes that
 * result to its fragment once the fragment's view has been built. The three requests finish in any
 * order and do not depend on each other.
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
import com.normera.framework.datamodel.DataItemResult;
import com.normera.framework.datamodel.JsonUtil;
import com.normera.framework.httpModel.HttpPresenter;
import com.normera.framework.httpModel.ReqCallBack;
import com.normera.framework.model11.fragment.Model11YYBBDFragment1;
import com.normera.framework.model11.fragment.Model11YYBBDFragment2;
import com.normera.framework.model11.fragment.Model11YYBBDFragment3;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Model11_YYBBDList_activity extends BaseActivity {

    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private MPagerAdapter mPagerAdapter;
    private Model11YYBBDFragment1 model11YYBBDFragment1;
    private Model11YYBBDFragment2 model11YYBBDFragment2;
    private Model11YYBBDFragment3 model11YYBBDFragment3;
    /**
     * One presenter and one result holder per tab. Index 1, 2 and 3 match the fragment of the same
     * number.
     */
    public HttpPresenter httpPresenter1 = new HttpPresenter();
    public HttpPresenter httpPresenter2 = new HttpPresenter();
    public HttpPresenter httpPresenter3 = new HttpPresenter();
    private DataItemResult itemResult1 = new DataItemResult();
    private DataItemResult itemResult2 = new DataItemResult();
    private DataItemResult itemResult3 = new DataItemResult();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();

    @OnClick(R.id.ib_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void initLayoutView() {
    }

    @Override
    protected void initViewData() {
        // initView must run first: the reply handlers pass the fragment fields to whenViewExists,
        // and those fields are null until initView sets them.
        initView();
        getAllData();
    }

    private Bundle getBundle(DataItemResult results) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", results);

        return bundle;
    }

    private void getAllData() {
        // Each of the three handlers calls hideLoading on every path. Any order of completion
        // leaves the spinner hidden.
        httpPresenter1.getJRKD_YYBBD_ListData1(this, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                hideLoading();
                try {
                    JSONObject object = new JSONObject(result.toString());
                    if (object.getInt("code") == 0 || object.getInt("code") == 200) {
                        if (!TextUtils.isEmpty(object.getString("data"))) {
                            JsonUtil.toDataItemResult(itemResult1, object.getJSONArray("data"));
                            // The fragment gets the filled result object once its page's view exists.
                            whenViewExists(model11YYBBDFragment1, () -> model11YYBBDFragment1.setData(itemResult1));
                        }
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }


            @Override
            public void onReqFailed(String errorMsg) {
                hideLoading();
                showToast(errorMsg);
            }
        });
        // Same flow as the first request, but it fills itemResult2 for the second tab.
        httpPresenter2.getJRKD_YYBBD_ListData2(this, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                hideLoading();
                try {
                    JSONObject object = new JSONObject(result.toString());
                    if (object.getInt("code") == 0 || object.getInt("code") == 200) {
                        if (!TextUtils.isEmpty(object.getString("data"))) {
                            JsonUtil.toDataItemResult(itemResult2, object.getJSONArray("data"));
                            whenViewExists(model11YYBBDFragment2, () -> model11YYBBDFragment2.setData(itemResult2));
                        }
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }


            @Override
            public void onReqFailed(String errorMsg) {
                hideLoading();
                showToast(errorMsg);
            }
        });
        // Same flow again, but it fills itemResult3 for the third tab.
        httpPresenter3.getJRKD_YYBBD_ListData3(this, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                hideLoading();
                try {
                    JSONObject object = new JSONObject(result.toString());
                    if (object.getInt("code") == 0 || object.getInt("code") == 200) {
                        if (!TextUtils.isEmpty(object.getString("data"))) {
                            JsonUtil.toDataItemResult(itemResult3, object.getJSONArray("data"));
                            whenViewExists(model11YYBBDFragment3, () -> model11YYBBDFragment3.setData(itemResult3));
                        }
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }


            @Override
            public void onReqFailed(String errorMsg) {
                hideLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Runs setData now if the fragment's view exists, else once the pager has built it, and again
     * whenever the view is built anew.
     */
    private void whenViewExists(Fragment fragment, Runnable setData) {
        // The activity is the lifecycle owner, so the observer stops when the activity is
        // destroyed. A null owner means the fragment has no view, either not built yet or already
        // destroyed, and in that case setData is skipped.
        fragment.getViewLifecycleOwnerLiveData().observe(this, owner -> {
            if (owner != null) {
                setData.run();
            }
        });
    }

    /**
     * Titles and fragments are added in the same order, so position i in the adapter pairs title i
     * with fragment i.
     */
    private void initView() {
        titleList.add("上榜次数最多");
        titleList.add("资金实力最强");
        titleList.add("抱团操作实力");
        mPagerAdapter = new MPagerAdapter(getSupportFragmentManager());
        model11YYBBDFragment1 = new Model11YYBBDFragment1();
        fragmentList.add(model11YYBBDFragment1);
        model11YYBBDFragment2 = new Model11YYBBDFragment2();
        fragmentList.add(model11YYBBDFragment2);
        model11YYBBDFragment3 = new Model11YYBBDFragment3();
        fragmentList.add(model11YYBBDFragment3);
        viewpager.setAdapter(mPagerAdapter);
        // A limit of 3 keeps all three pages alive, so a tab's view is not torn down and rebuilt
        // when the user pages away.
        viewpager.setOffscreenPageLimit(3);
        xTablayout.setupWithViewPager(viewpager);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.model11_yybbd_list_activity;
    }

    /**
     * Serves pages and titles from the two shared lists. Both lists hold three entries before
     * setAdapter, so getItem and getPageTitle see matching sizes.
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


}
