/*
 * Shows one of two hosted legal pages in a WebView, choosing the page and the top bar title from
 * the "type" intent extra. initView works out the url and title, and initData reads that url,
 * turns on JavaScript and loads the page. Tapped http and https links then leave this screen for
 * an outside app.
 */
package com.brarerix.common.login.agreement_new;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarerix.base.network.SystemConfig;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;

public class AgreementNewActivity extends BaseMVPActivity<AgreementNewContract.View, AgreementNewPresenter> implements AgreementNewContract.View {
    private WebView webView;
    private int type;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_agreement_new;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.tv_content);
        // A missing extra defaults to 1, which shows the license and service agreement; any other
        // value, such as 2, shows the privacy policy.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            getTopbarView().title("潍企通软件许可及服务协议");
            // Both pages are paths under SystemConfig.CURRENT_URL_WEB_VIEW, so they follow
            // whichever web base the app is set to.
            url = SystemConfig.CURRENT_URL_WEB_VIEW + "/share/wes-agreement";
        } else {
            getTopbarView().title("潍企通隐私政策");
            url = SystemConfig.CURRENT_URL_WEB_VIEW + "/share/wes-policy";
        }
    }

    @Override
    protected void initData() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 在当前的webview中跳转到新的url
                return true;
            }
        });
        WebSettings websettings = webView.getSettings();
        websettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                try {
                    if(url.startsWith("https://")||url.startsWith("http://")){
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                webView.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initListener() {


    }

    @Override
    public void queryContentSuccess(String response) {

    }

    @Override
    protected String setTopBarTitle() {
        // Returns null because initView sets the title directly on the top bar.
        return null;
    }
}
