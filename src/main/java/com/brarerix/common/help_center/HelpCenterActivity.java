/*
 * Shows the help center web page in a WebView with a progress bar, and lets the page close the
 * screen. initData hides the top bar, colours the status bar, registers a JavaScript bridge and
 * then loads the page from the configured web base URL. The bridge's goBack call ends the
 * activity.
 */
package com.brarerix.common.help_center;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseMVPActivity {
    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_help_center;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress_bar);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        StatusUtils.setStatusBarBgColor(this, R.color.colorAccent);
        StatusUtils.changeStatusTextColor(this, false);
        // Registered before the page is loaded so the page's scripts can reach the bridge under
        // the name app_to_android.
        mWebView.addJavascriptInterface(new AndroidToJs(this), "app_to_android");
        String url = SystemConfig.CURRENT_URL_WEB_VIEW + "/help-center-mobile/center-index";
        BaseUtils.initWebView(mWebView, url, newProgress -> {
            // 100 means the load has finished, so the bar is hidden; any lower value shows the bar
            // at that percentage.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    public class AndroidToJs {

        public Context context;

        public AndroidToJs(Context context) {
            this.context = context;
        }

        /**
         * H5页面直接返回关闭Webview页面
         */
        @JavascriptInterface
        public void goBack() {
            ((Activity) context).finish();
        }
    }

}
