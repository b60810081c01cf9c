/*
 * Shows a web page in one WebFragment, set up from a DataItemDetail passed in the "mItem" intent
 * extra. The base activity's hooks first read the title and URL from that extra, then set up the
 * title bar, then attach the fragment. The URL and item reach the fragment through its arguments
 * bundle. The back key steps back through the WebView's history before the activity handles it.
 */
package com.normera.framework.webviewmodel;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.normera.framework.R;
import com.normera.framework.app.BaseActivity;
import com.normera.framework.app.FragmentsManagerUtil;
import com.normera.framework.app.GTConfig;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.uiview.CommonTitleBar;
import com.normera.framework.util.Logger;

public class WebPageActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar mTitleBar;
    private WebFragment mWebPageFragment;
    /**
     * Tag used to find and register the fragment, so an existing instance is reused instead of
     * being added again.
     */
    public String mCurrentTag = "web_page";
    private DataItemDetail mItem;
    protected String url;
    /**
     * Static, so it holds the title from whichever instance was set up last.
     */
    public static String showTitle;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_webview_page;
    }

    @Override
    protected void setAcitivityParam() {
        if (getIntent() != null) {
            mItem = (DataItemDetail) getIntent().getParcelableExtra("mItem");
        }
        showTitle = mItem.getString(GTConfig.CONFIG_TYPE_TITLE_TAG);
        url = mItem.getString(GTConfig.CONFIG_TYPE_TYPE_URL_TAG);


    }

    @Override
    protected void initLayoutView() {
        Logger.e("网页加载地址 ： url = " + url);
        // A URL containing webViewNoTop=yes hides the title bar, though its title is still set.
        if (url.contains("webViewNoTop=yes")) {
            mTitleBar.setVisibility(View.GONE);
        }
        mTitleBar.setAppTitle(showTitle);
    }

    @Override
    protected void initViewData() {
        showWebViewFragment();
    }

    private Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putParcelable("item", mItem);
        return bundle;
    }

    public void showWebViewFragment() {
        // Looks for an existing fragment by tag first, such as one restored after recreation. A
        // new one is built and registered with arguments only when none is found.
        mWebPageFragment = (WebFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        if (mWebPageFragment == null) {
            mWebPageFragment = new WebFragment();
            mWebPageFragment.setArguments(getBundle());
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mWebPageFragment, mCurrentTag);
        }
        showFragment(mWebPageFragment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView can go back, the back key moves through its history; the default
        // handling runs only at the first page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebPageFragment.mWebView.canGoBack()) {
            mWebPageFragment.mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
