/*
 * Shows one operation manual in a WebView. initView binds the WebView and the progress bar.
 * initData builds the help URL from the launching intent's id, loads it and drives the bar from
 * the load progress. Its callback uses mProgressBar, so initView must have run before initData.
 */
package com.belmetec.esp.help;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * 操作手册详情：按 "id" 打开帮助 H5 页面中的这本手册。
 */
public class OperationManualDetailActivity extends BaseMVPActivity {
    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_webview;
    }

    @Override
    protected String setTopBarTitle() {
        return "操作手册";
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress_bar);
    }

    @Override
    protected void initData() {
        // A missing "id" extra yields null, which string concatenation turns into "?id=null". The
        // value is appended without URL encoding.
        String url = EspUrl.HELP + "?id=" + getIntent().getStringExtra("id");
        // 进度到 100 时隐藏进度条。
        BaseUtils.initWebViewNew(this, mWebView, url, newProgress -> {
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
}
