/*
 * Shows a web preview of an interview invitation or an offer and submits it. initData decodes the
 * intent's JSON into the matching DTO and builds the content string. initWebView then loads the
 * template page, and when a page on the template's origin finishes loading, content is passed to
 * the page's menuFunc script. The page can call back through the android bridge to set the DTO's
 * link. The commit button posts that DTO through the presenter, whose success callbacks close the
 * screen with RESULT_OK.
 */
package com.brarerix.hrm.recruitment_management.resume_management.arrange_interview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.HRMUrl;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.InviteInterviewDTO;
import com.brarerix.hrm.model.recruit.SendOfferDTO;
import com.brarerix.hrm.model.recruit.SendOfferVO;
import com.brarerix.hrm.model.request.DataFormInterview;
import com.brarerix.hrm.model.request.DataFormOffer;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 人事--面试模板预览
 */
public class InterviewTemplateActivity extends BaseMVPActivity<InterviewTemplateContract.View, InterviewTemplatePresenter> implements InterviewTemplateContract.View {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    private NoDoubleClickButton mBtnCommit;
    /**
     * Read once from the intent extra, defaulting to 0; any value other than 0 takes the offer
     * path everywhere in this class.
     */
    private int sourceCode;//0:邀请面试，1：发送offer
    /**
     * JSON text spliced into the javascript: URL in onPageFinished; it stays null when no bean
     * extra was passed.
     */
    private String content;
    private InviteInterviewDTO interviewDTO;
    private SendOfferDTO sendOfferDTO;
    /**
     * Written on the UI thread by onPageStarted and read by the JavaScript bridge, whose calls
     * arrive on a different thread, hence volatile.
     */
    private volatile boolean templatePageLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interview_template;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.webView);
        mProgressBar = findViewById(R.id.progress_bar);
        mBtnCommit = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        sourceCode = getIntent().getIntExtra("source_code",0);
        String bean = getIntent().getStringExtra("bean");
        // With no bean extra, no DTO is built and content stays null, but the page is still loaded
        // by initWebView below.
        if (!TextUtils.isEmpty(bean)) {
            if (sourceCode==0){
                getTopbarView().title("面试预览");
                mBtnCommit.setText("邀请面试");
                interviewDTO = GsonUtils.toBean(bean, InviteInterviewDTO.class);
                // The DTO is wrapped in a one-element list and serialized to a JSON string that
                // becomes the dataForm value. The outer JSON therefore carries the list as an
                // escaped string rather than as a nested array.
                List<InviteInterviewDTO> resultVO = new ArrayList<>();
                resultVO.add(interviewDTO);

                DataFormInterview dataFormInterview = new DataFormInterview();
                dataFormInterview.setDataForm(GsonUtils.toString(resultVO));
                content = GsonUtils.toString(dataFormInterview);
            }else {
                getTopbarView().title("offer预览");
                mBtnCommit.setText("发送offer");
                sendOfferDTO = GsonUtils.toBean(bean, SendOfferDTO.class);
                List<SendOfferDTO> resultVO = new ArrayList<>();
                resultVO.add(sendOfferDTO);

                DataFormOffer dataFormOffer = new DataFormOffer();
                dataFormOffer.setDataForm(GsonUtils.toString(resultVO));
                content = GsonUtils.toString(dataFormOffer);
            }

        }
        initWebView();
    }

    @Override
    protected void initListener() {

        mBtnCommit.setOnClickListener(v -> {
            // Sends whichever DTO initData built, including any link the page set through
            // menuFunc.
            if (sourceCode==0){
                mPresenter.inviteInterview(interviewDTO);
            }else {
                mPresenter.sendOffer(sendOfferDTO);
            }

        });
    }

    @Override
    protected String setTopBarTitle() {
        return "安排面试模板预览";
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recomputed at each navigation start, so the bridge accepts calls only while the
                // current page began on the template's scheme, host and port.
                templatePageLoaded = isTemplateOrigin(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isTemplateOrigin(url)) {
                    // content is inserted unquoted, so it reaches the page as an object literal
                    // argument rather than as a string.
                    mWebView.loadUrl("javascript:menuFunc(" + content + ")");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads inside this WebView instead of an external app; returning true
                // marks the navigation as handled here.
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at 100; any lower value shows it and updates its progress.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setBuiltInZoomControls(false); //不使用内置缩放控件
        webSettings.setSupportZoom(false);       //不支持缩放功能
        webSettings.setDisplayZoomControls(false); //不显示webview缩放按钮
        webSettings.setJavaScriptEnabled(true);   //支持js
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setUseWideViewPort(true); //大视图模式
        webSettings.setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        // Exposes AndroidToJs to page scripts as the global object android.
        mWebView.addJavascriptInterface(new AndroidToJs(this), "android");
        // These later calls replace the true values set above, so wide viewport and overview mode
        // end up disabled.
        webSettings.setUseWideViewPort(false); //不使用大视图模式
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setBlockNetworkImage(false);
        // Mixed-content mode exists only from Lollipop onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (sourceCode==0){
            mWebView.loadUrl(HRMUrl.INTERVIEW_TEMPLATE_PREVIEW); //加载地址
        }else {
            mWebView.loadUrl(HRMUrl.OFFER_TEMPLATE_PREVIEW); //加载地址
        }

    }

    private boolean isTemplateOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri template = Uri.parse(sourceCode == 0 ? HRMUrl.INTERVIEW_TEMPLATE_PREVIEW : HRMUrl.OFFER_TEMPLATE_PREVIEW);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(template.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(template.getHost())
                && page.getPort() == template.getPort();
    }

    public class AndroidToJs {
        public Context context;

        public AndroidToJs(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void menuFunc(String link) {
            // Calls from pages outside the template origin are dropped, leaving the DTO's link
            // unchanged.
            if (!templatePageLoaded) {
                return;
            }
            // Stores the link on the DTO that the commit button later posts.
            if (sourceCode == 0) {
                interviewDTO.setLink(link);
            } else {
                sendOfferDTO.setLink(link);
            }
        }
    }

    @Override
    public void inviteSuccess(InviteInterviewDTO vo) {
        // Returns RESULT_OK so the caller can react; unlike sendOfferSuccess, no toast is shown.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void sendOfferSuccess(SendOfferVO data) {
        ToastUtils.show("发送成功");
        setResult(RESULT_OK);
        finish();
    }
}
