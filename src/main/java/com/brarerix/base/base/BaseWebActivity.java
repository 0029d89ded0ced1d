/*
 * Sets up web page screens in one place. initData finds the subclass's WebView, enables scripts,
 * DOM storage and pinch zoom, and loads the intent's "url" extra if there is one. The back key
 * walks the page history before leaving the screen, and onDestroy destroys the WebView.
 */
package com.brarerix.base.base;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.mvp.BaseView;

/**
 * 网页界面基类：子类给出布局和其中 WebView 的 id，initData 中取到 webView 并打开 intent 的 "url"。
 * 返回键先在网页内后退。
 */
public abstract class BaseWebActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> {

    protected WebView webView;

    /**
     * 布局中 WebView 的 id
     */
    protected abstract int getWebViewId();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        // getWebViewId must name a WebView in the layout already set; otherwise webView is null
        // and the next line throws.
        webView = findViewById(getWebViewId());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        // 页面内的跳转留在本 WebView 中
        webView.setWebViewClient(new WebViewClient());

        // A missing or empty url loads nothing and leaves a blank page.
        String url = getIntent() == null ? null : getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        // Nulled after destroy, so a later back press takes the plain path instead of touching a
        // destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
