/*
 * Shows a web page in a WebView with a progress bar, taking the address and an optional title from
 * the launching intent's "url" and "title" extras. initData uses the views that initView looks up,
 * so they must be found first. It then sets the title and hands the WebView, the address and a
 * progress callback to a shared helper. Both the top bar's left icon and the hardware back key
 * close the screen with RESULT_OK. Activity results are offered to the face-verification SDK.
 */
package com.belmetec.esp.repository.repository_detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.belmetec.esp.R;
import com.brarerix.base.WBH5FaceVerifySDK;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.mvp.BaseMVPActivity;

/**
 * 功    能：webviewActivity
 */
public class EspWebViewActivity extends BaseMVPActivity {
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private String url;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_webview;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress_bar);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        LogUtils.e("h5地址：", url);

        // A missing or empty title falls back to a fixed default title.
        getTopbarView().title(TextUtils.isEmpty(title) ? "详情" : title);
        // At 100 the callback hides the bar. At any other value, such as 40, it shows the bar and
        // sets it to that value, so a new load that starts low makes the bar visible again.
        BaseUtils.initWebViewNew(this, mWebView, url, newProgress -> {
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                mProgressBar.setProgress(newProgress);//设置进度值
            }
        });
    }

    @Override
    protected void initListener() {
        getTopbarView().leftIcon(view -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity rather than going back through the WebView history. Returning
        // true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result reaches the SDK only after the base class has handled it.
        if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)) {
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
