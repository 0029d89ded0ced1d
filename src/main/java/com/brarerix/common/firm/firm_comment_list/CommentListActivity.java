/*
 * Shows a firm's comment list as a web page in a WebView, loading a URL built from the configured
 * web base, the current user id and the firm id from the intent. Links on the same scheme, host
 * and port stay in the WebView, and other links go to an outside activity. The page calls back
 * into Java through the object registered as "android" to open the appeal screen or delete a
 * comment. A deletion, or an OK result from the write-comment or appeal screens, reloads the list
 * through the static refreshWebView. The WebView and list URL sit in static fields so those
 * callbacks can reach them.
 */
package com.brarerix.common.firm.firm_comment_list;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_appeal.FirmAppealActivity;
import com.brarerix.common.firm.firm_comment.FirmCommentActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.google.gson.reflect.TypeToken;

/**
 * 功能描述：伙伴名称、头像、点评标签
 * 1、查看点评列表
 * 2、写点评
 * 3、删除点评
 */
public class CommentListActivity extends BaseMVPActivity<CommentListConstract.View, CommentListPresenter>
        implements
        CommentListConstract.View, View.OnClickListener {

    /**
     * Comes from the "firm_id" extra and is -1 when the extra is absent; it goes into the list URL
     * and to the write-comment screen.
     */
    private Long mFirmID;//伙伴Id
    private String mFirmName;//伙伴名称
    private String mUserHeadUrl;//用户头像
    private String mLabels;//点评标签
    /**
     * Static so the static refreshWebView can reach it from the page callbacks; onDestroy clears
     * it only while it still belongs to the activity being destroyed.
     */
    private static WebView mWebview;
    private ImageView mWriteCommentIv;//写点评界面
    private Long mUserID;//用户Id

    public final static String TAG = CommentListActivity.class.getSimpleName();

    public static final String URL_TEST = "http://203.0.113.10:8080";
    public String URL = "http://203.0.113.10:30991/share/firm-comment?userId=1000000000000001&firmId=1000000000000002&from=android";

    /**
     * Set in initData and read by refreshWebView and isCommentPageOrigin; until it is set,
     * isCommentPageOrigin returns false for every URL, so every link would go to an outside
     * activity.
     */
    private static String mCommentListUrl;


    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_firm_comment_list;
    }

    @Override
    protected void initView() {
        mWebview = findViewById(R.id.webView);
        mWriteCommentIv = findViewById(R.id.iv_write_comment);

    }

    @Override
    protected void initData() {
        // Needs mUserID and mFirmID from getBundle to be set already; with user 7 and firm 42 this
        // gives the web base followed by "/share/firm-comment?userId=7&firmId=42&from=android".
        mCommentListUrl = SystemConfig.CURRENT_URL_WEB_VIEW + "/share/firm-comment?userId=" + mUserID +
                "&firmId=" + mFirmID +
                "&from=android";
        Log.d(TAG, "mCommentListUrl = " + mCommentListUrl);
        initWebView();
    }


    private void initWebView() {
        mWebview.getSettings().setJavaScriptEnabled(true); //支持js
        mWebview.setWebViewClient(new WebViewClient() { //通过重写shouldOverrideUrlLoading方法实现拦截URL

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            //重写shouldOverrideUrlLoading方法，使点击本站链接后不使用其他的浏览器打开，其他站点的链接交给系统浏览器。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Any URL outside the list page's origin goes to ACTION_VIEW; both branches return
                // true, so the WebView never loads an outside link by itself, and if no app can
                // open it the link is only logged and dropped.
                if (!isCommentPageOrigin(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.d(TAG, "no activity for url = " + url);
                    }
                    return true;
                }
                //通过调用loadUrl的方式以使得原有的js方法有效
                view.loadUrl(url);
                //返回值是true的时候控制去WebView打开，返回值为false的时候去调用系统浏览器
                return true;
            }
        });
        WebSettings webSetting = mWebview.getSettings();
        //设置支持WebView使用JavaScript脚本语言。
        webSetting.setJavaScriptEnabled(true);
        //不使用内置缩放
        webSetting.setBuiltInZoomControls(false);
        //设置WebView是否支持缩放
        webSetting.setSupportZoom(false);
        //设置WebView内置的缩放控件是否显示
        webSetting.setDisplayZoomControls(false);
        //支持js
        webSetting.setJavaScriptEnabled(true);
        // 单列布局
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 对于超大网页，不出现横滚动条。
        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.setVerticalScrollBarEnabled(false);
        webSetting.setUseWideViewPort(false);
        //设置在加载页面时是以概览模式，还是正常模式加载页面
        //比如：在正常模式下字太小，在概览模式下字大小正常
        webSetting.setLoadWithOverviewMode(false);
        //默认是UTF-8
        webSetting.setDefaultTextEncodingName("UTF-8");
        //允许加载网络图片
        webSetting.setBlockNetworkImage(false);
        //https的网页调用http的图片和接口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Guarded because setMixedContentMode exists only from API 21 (LOLLIPOP).
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //通过addJavascriptInterface()将Java对象映射到JS对象
        //参数1：Java对象
        //参数2：Javascript对象名
        mWebview.addJavascriptInterface(new JumpUtil(), "android");


        // The load comes last so that the client, the settings and the "android" bridge are all in
        // place before the first page runs its scripts or follows a link.
        mWebview.loadUrl(mCommentListUrl);
    }

    @Override
    public void getBundle() {
        mFirmID = getIntent().getLongExtra("firm_id", -1);
        // Throws NumberFormatException if the stored user id is not a decimal number, so this
        // screen needs a stored numeric user id.
        mUserID = Long.parseLong(SharedUtils.getUserId());
        mFirmName = getIntent().getStringExtra("firm_name");
        Log.d(TAG, "mFirmName = " + mFirmName);
        mUserHeadUrl = getIntent().getStringExtra("url");
        mLabels = getIntent().getStringExtra("list");
    }

    @Override
    protected void initListener() {
        mWriteCommentIv.setOnClickListener(this);
    }

    /**
     * Only "firm_id" is set, so the name, head URL and labels read in getBundle stay null and are
     * passed to the write-comment screen that way.
     */
    public static final Intent createActivityIntent(Context context, Long firmId) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("firm_id", firmId);
        return intent;
    }

    /**
     * Reloads the list URL on whichever WebView the static field holds; after onDestroy has
     * cleared it, the call does nothing.
     */
    public static void refreshWebView() {
        if (mWebview != null)
            mWebview.loadUrl(mCommentListUrl);
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps an older instance's destroy from wiping the WebView that a
        // newer instance has already stored in the shared static field.
        if (mWebview != null && mWebview == findViewById(R.id.webView)) {
            mWebview = null;
        }
        super.onDestroy();
    }

    /**
     * Scheme and host are compared case-insensitively and the port exactly; a URL that omits its
     * port gets -1 from getPort, so it does not match a base that states port 80, even though both
     * mean the same port.
     */
    private static boolean isCommentPageOrigin(String url) {
        if (url == null || mCommentListUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(mCommentListUrl);
        return target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
                && target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getPort() == base.getPort();
    }

    @Override
    public void onClick(View v) {
        // Opens the write-comment screen with request code 10, so an OK result from it reloads the
        // list in onActivityResult.
        if (v.getId() == mWriteCommentIv.getId()) {
            startActivityForResult(FirmCommentActivity.startFirmCommentActivity(BaseApplication.getApp(), mFirmID, mFirmName, mUserHeadUrl, mLabels), requestCode);

        }
    }

    /**
     * 10 marks the write-comment screen and 11 marks the appeal screen started from the page;
     * onActivityResult reloads on either.
     */
    public static final int requestCode = 10;
    public static final int requestCode2 = 11;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with one of the two codes reloads the page; a cancelled or unknown
        // result leaves the page as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == CommentListActivity.requestCode || requestCode == CommentListActivity.requestCode2) {
                refreshWebView();
                Log.d(TAG, "刷新页面");

            }
        }
    }


    @Override
    protected String setTopBarTitle() {
        return "点评";
    }


    public class JumpUtil {
        public String TAG = JumpUtil.class.getSimpleName();

        /**
         * @param firmId    伙伴Id
         * @param commentId 点评Id
         */
        @JavascriptInterface
        public void appealFun(String firmId, String commentId) {
            Log.d(TAG, "appealFun:firmId = " + firmId + ",commentId = " + commentId);
            // commentId must be a decimal number or parseLong throws; the appeal opens with
            // request code 11, so an OK result reloads the list.
            Intent intent = FirmAppealActivity.startFirmAppealActivity(BaseApplication.getApp(), firmId, Long.parseLong(commentId), mFirmName);
            startActivityForResult(intent, requestCode2);

        }

        /**
         * Opens the appeal screen with an empty firm id, comment id -1 and an empty name through
         * the application context, which needs FLAG_ACTIVITY_NEW_TASK and returns no result to
         * onActivityResult.
         */
        @JavascriptInterface
        public void appealFun(String firmId) {
            Log.d(TAG, "commentId = " + firmId);
            Context context = BaseApplication.getApp();
            Intent intent = FirmAppealActivity.startFirmAppealActivity(context, "", -1l, "");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /**
         * 删除点评
         *
         * @param commentId 点评Id
         */
        @JavascriptInterface
        public void deleteFun(String firmId, String commentId) {
            Log.d(TAG, "deleteFun:commentId = " + commentId);
            // Sends commentId as the "id" parameter of a GET and reloads the list on success; a
            // failure is only logged, and the page keeps showing the comment.
            HttpClient.request(this.getClass().getSimpleName(), new TypeToken<Response<Object>>() {
                    }.getType(),
                    new OnSuccessListener<Response<Object>>() {
                        @Override
                        public void success(Request what, Response<Object> response) {
                            Log.d(TAG, "deleteFun：success");
                            refreshWebView();

                        }
                    }).
                    onFailure(new OnFailureListener() {
                        @Override
                        public void onFailure(HttpFailure failure) {
                            Log.d(TAG, "deleteFun：failure" + failure.toString());
                        }
                    }).
                    url("https://api.example/api-firm/v1/base/deleteCompanyReviews").
                            param("id", commentId).
                            get();

        }
    }

}
