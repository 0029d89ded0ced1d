/*
 * Shows a dialog holding a WebView that loads the security-verification page named in
 * SystemConfig, shows its load progress and waits for the page script to call back. The
 * constructor wires the close icon and then configures and loads the WebView. When the page calls
 * success through the app_to_android bridge, the result string goes to the OnSafeAuthListener and
 * the dialog dismisses itself.
 */
package com.brarerix.common.login.safe_auth_dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.common.R;

public class SafeAuthDialog extends BaseDialog {
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private OnSafeAuthListener mListener;

    public SafeAuthDialog(Context context, OnSafeAuthListener listener) {
        super(context, R.layout.dialog_safe_auth);
        this.mListener = listener;
        ImageView mImgClose = (ImageView) findViewById(R.id.img_close);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mWebView = (WebView) findViewById(R.id.webView);

        // Closing by the icon dismisses without calling the listener, so the caller gets no result
        // in that case.
        mImgClose.setOnClickListener(v -> dismiss());
        initWebView();
    }

    private void initWebView() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value, e.g. 40, shows it again and sets that
                // progress, so a new page load makes it reappear.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setBuiltInZoomControls(false);//设置缩放
        webSettings.setSupportZoom(false);//设置缩放
        webSettings.setDisplayZoomControls(false);//不显示webview缩放按钮
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setHorizontalScrollBarEnabled(false);
        webSettings.setLoadsImagesAutomatically(true);
        mWebView.setVerticalScrollBarEnabled(false);
        // Exposes AndroidToJs to page scripts under the name app_to_android; only its methods
        // marked @JavascriptInterface can be called from the page.
        mWebView.addJavascriptInterface(new AndroidToJs(), "app_to_android");
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(false);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(false);//缩放至屏幕的大小
        //其他细节操作
        webSettings.setDefaultTextEncodingName("UTF-8"); //设置编码格式
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        // Mixed content mode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Passes every request through unchanged; returning the superclass result lets the
                // WebView load it normally.
                return super.shouldInterceptRequest(view, request);
            }
        });

        // Loading starts only after the chrome client, settings, bridge and view client are in
        // place, so the first page already runs with them.
        mWebView.loadUrl(SystemConfig.SAFE_AUTH_WEB_VIEW);
    }

    //定义js调用android方法
    public class AndroidToJs {

        //定义JS需要调用的方法
        // 被JS调用的方法必须加入@JavascriptInterface注解
        @JavascriptInterface
        public void success(String result) {
            // Reports the raw result string first and then closes the dialog; the string is passed
            // on as the page sent it, without parsing.
            mListener.onSafeAuthSuccess(result);
            SafeAuthDialog.this.dismiss();
        }


    }

    /**
     * Implemented by the caller to receive the result string when verification succeeds.
     */
    public interface OnSafeAuthListener {
        void onSafeAuthSuccess(String result);
    }
}
