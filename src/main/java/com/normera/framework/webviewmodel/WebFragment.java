package com.normera.framework.webviewmodel;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.normera.framework.R;
import com.normera.framework.app.PushMsgTabFragment;
import com.normera.framework.presenter.WebPresenter;

/**
 * Shows the page named by the "url" argument. Each link is first offered to WebPresenter, which
 * handles app, phone, image and download links itself; any other link opens in this WebView.
 */
public class WebFragment extends PushMsgTabFragment {
    public WebView mWebView;
    private final WebPresenter mWebPresenter = new WebPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initLayoutView() {
        mWebView = mRootView.findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mWebPresenter.dealUrlOperate(getActivity(), url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initViewData() {
        mWebView.loadUrl(getArguments().getString("url"));
    }
}
