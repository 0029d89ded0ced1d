/*
 * Shows the web page named by the "url" intent extra in a WebView, with a progress bar. initData
 * starts the load through BaseUtils.initWebView, passing a progress callback that shows or hides
 * the bar. The hardware back key and the top bar's left icon both go through back(), which steps
 * back through the WebView's history and closes the screen only when there is no earlier page.
 */
package com.belmetec.esp.policy.policy_detail;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.belmetec.esp.R;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * Description：政策核心要素详情
 */
public class PolicyDetailCoreActivity extends BaseMVPActivity {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_policy_detail_core;
    }

    @Override
    protected void initView() {
        mProgressBar = findViewById(R.id.progress_bar);
        mWebView = findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        LogUtils.e("url:", url);
        BaseUtils.initWebView(mWebView, url, newProgress -> {
            LogUtils.e("url", url);
            // A progress of 100 hides the bar. Any other value, for example 40, shows the bar and
            // sets it to 40.
            if (newProgress == 100) {
                // 网页加载完成
                mProgressBar.setVisibility(View.GONE);
            } else {
                // 加载中
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    protected void initListener() {
        getTopbarView().leftIcon(v -> back());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish doesn't run before the
        // WebView history has been walked. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // When the history is empty, the activity is finished instead.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "政策详情";
    }

}
