/*
 * Shows a web page whose address arrives in the "url" intent extra, under a hard-coded literal
 * title, with a progress bar that follows page loading.
 */
package com.brarerix.esp.ui.mine.jingdong;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

public class JingDongActivity extends BaseMVPActivity {

    private WebView mWebView;
    private String mUrl;
    private ProgressBar mProgressBar;

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.webView);
        mProgressBar = findViewById(R.id.progress_bar);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        // The callback hides the bar at progress 100 and otherwise shows it with the current
        // value, so 40 shows a bar at 40 and 100 hides it.
        BaseUtils.initWebView(mWebView, mUrl, progress -> {
            if (progress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(progress);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salary_msg;
    }

    @Override
    protected String setTopBarTitle() {
        return "京东金融";
    }

    @Override
    protected void initListener() {

    }
}
