/*
 * Shows a help page in a WebView: getBundle reads the "url" extra, initView finds the WebView and
 * progress bar, and initData sets up the WebView and loads that URL. Links on the same host as the
 * starting URL stay in the WebView. Links to any other host go to the system browser. Page
 * JavaScript can call telPhone on the object registered as "app_to_android", which asks for the
 * call permission before dialing. The back key and the top bar's left icon both step back through
 * WebView history, and close the activity only when there is no history left.
 */
package com.belmetec.esp.daily_dynamic;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.belmetec.esp.R;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

public class HelpActivity extends BaseMVPActivity{
    private ProgressBar mProgressBar;
    private WebView mWebView;
    /**
     * Starting URL taken from the intent; its host also decides which later links stay inside this
     * WebView. It is null when the extra is absent.
     */
    private String mUrl;

    @Override
    public void getBundle() {
        super.getBundle();
        mUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_help;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.webView);
        mProgressBar = findViewById(R.id.progress_bar);
    }

    @Override
    protected void initData() {
        initWebView();
    }

    @Override
    protected void initListener() {
        // Uses the same back() as the hardware back key, so both follow the history-first rule.
        getTopbarView().leftIcon(view -> back());
    }

    private void initWebView() {
        //设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only hosts are compared, so a link with the same host but another path or query
                // loads here. A link to any other host is handed to the browser.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
                    view.loadUrl(url);
                } else {
                    // 其他站点的网页用系统浏览器打开，不带拨号接口
                    BaseUtils.openInBrowser(HelpActivity.this, url);
                }
                // Returning true tells the WebView that the app has handled the navigation, so it
                // does not also load the URL itself.
                return true;
            }
        });
        //设置WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The bar is hidden at 100 and shown again for any lower value, so each new
                // navigation brings it back.
                if (newProgress == 100) {
                    //网页加载完毕，关闭ProgressBar加载进度条
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    //网页正在加载中
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        // 缩放操作
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 禁止横向滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        // 禁止纵向滚动条
        mWebView.setVerticalScrollBarEnabled(false);

        // Page scripts reach AndroidToJs as window.app_to_android; only its methods marked
        // @JavascriptInterface are callable from the page.
        mWebView.addJavascriptInterface(new AndroidToJs(this), "app_to_android");
        // These later calls replace the true values set above, so wide viewport and overview mode
        // end up off.
        webSettings.setUseWideViewPort(false);

        webSettings.setLoadWithOverviewMode(false);
        //设置编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up, an HTTPS page may not load any HTTP sub-resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        String webViewUrl = SystemConfig.CURRENT_URL_WEB_VIEW;
        mWebView.loadUrl(mUrl);
        LogUtils.e("帮助URL", mUrl);
    }

    //拨打电话
    public class AndroidToJs {
        /**
         * Called from page JavaScript with a JSON string, and empty input is ignored. The JSON is
         * parsed into TellPhoneBean to read its phone number. The CALL_PHONE runtime permission is
         * then requested, and AppUtils.callPhone runs only inside the granted callback.
         */
        @JavascriptInterface
        public void telPhone(String strJson) {
            if (TextUtils.isEmpty(strJson)) return;
            String phone = GsonUtils.toBean(strJson, TellPhoneBean.class).getPhone();
            AndPermission.with(HelpActivity.this)
                    .runtime()
                    .permission("android.permission.CALL_PHONE")
                    .onGranted(permissions -> {
                        if (permissions.size() > 0) {
                            AppUtils.callPhone(HelpActivity.this, phone);
                        } else {
                            ToastUtils.show("拨号权限被拒绝");
                        }
                    }).start();

        }

        public AndroidToJs(Context context) {
            this.context = context;
        }

        public Context context;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not also close the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Pages opened inside the help view are unwound one at a time before the activity finishes.
     */
    private void back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "帮助";
    }

}
