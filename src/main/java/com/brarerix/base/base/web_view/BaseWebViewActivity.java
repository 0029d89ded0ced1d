/*
 * Hosts a WebView that shows ordinary web pages and, for types 2 and 3, a forum topic or post
 * detail page with an options menu that depends on the user's permissions. getBundle reads the
 * intent extras. initView wires the back icon. initData styles the top bar by type and then either
 * loads the given URL or, for detail pages, builds the detail URL and queries module codes before
 * loading. Detail pages report their data through the "android" JavaScript bridge, which triggers
 * a second code query that fills mMoreList and the top bar. Menu actions go through the presenter,
 * whose success callbacks reload the page or finish it. File choosers are answered through
 * onActivityResult, and fullscreen video goes through the custom view methods.
 */
package com.brarerix.base.base.web_view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.brarerix.ModuleSelect;
import com.brarerix.base.R;
import com.brarerix.base.WBH5FaceVerifySDK;
import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.model.SpecialTopicDataVO;
import com.brarerix.base.model.WebViewShareBean;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.WebViewShareDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * MVP view for BaseWebViewPresenter; the presenter reports pin and delete/close outcomes back
 * through requestTopSuccess and requestDelOrCloseSuccess.
 */
public class BaseWebViewActivity extends BaseMVPActivity<BaseWebViewContract.View, BaseWebViewPresenter> implements BaseWebViewContract.View {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Only one of these two upload callbacks is set per chooser request: this one by the legacy
     * openFileChooser path, the array form by onShowFileChooser. onActivityResult clears both once
     * a picker result or cancellation for CHOOSE_REQUEST arrives.
     */
    private ValueCallback<Uri> mUploadMessages;
    private ValueCallback<Uri[]> mUploadMessagesAboveL;
    /**
     * Filled from the "bean" extra, and rebuilt by the bridge for detail pages; share() passes
     * whatever is here, including null.
     */
    private WebViewShareBean mShareBean;

    //扩展浏览器相关参数
    private FrameLayout fullscreenContainer;
    /**
     * customView is non-null exactly while fullscreen video is shown; the callback is kept so
     * hideCustomView can tell the WebView the view is gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    /**
     * Shared match-parent params, used both for the video inside the holder and for the holder
     * inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * 0 普通网页，2 专题详情，3 贴子详情，4 京东金融
     */
    private int mFlagType;
    /**
     * For types 2 and 3, initData replaces the extra with the built detail URL; isOwnPage takes
     * its scheme and host from this field, and the query flags added by requestDelCode are never
     * stored back here.
     */
    private String mUrl;
    /**
     * Sent as the id query parameter of the detail URL.
     */
    private String mForumId;
    /**
     * When non-empty, this title wins over page titles in showWebTitle and onPageFinished.
     */
    private String mTitle;
    /**
     * Parsed from the bridge JSON and null until the page calls it; the menu handler returns early
     * while it is null.
     */
    private SpecialTopicDataVO.ListData mSpecialTopicDetail;

    /**
     * Menu labels; the selected label's text picks the action in specialTopicMore, so labels added
     * in setMoreList must match its case strings exactly.
     */
    private List<String> mMoreList = new ArrayList<>();

    /**
     * 提供对外传参的接口
     */
    @Override
    public void getBundle() {
        super.getBundle();
        // A missing "type" extra gives 0, which loads the URL as a plain page.
        mFlagType = getIntent().getIntExtra("type", 0);
        mShareBean = (WebViewShareBean) getIntent().getSerializableExtra("bean");
        mUrl = getIntent().getStringExtra("url");
        mForumId = getIntent().getStringExtra("forum_id");
        mTitle = getIntent().getStringExtra("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        // Keyboard helper applied before the views are looked up; it takes the activity only.
        SoftHideKeyBoardUtil.assistActivity(this);

        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress_bar);
        // One fixed URL closes the screen at once. Otherwise the icon steps back through web
        // history and closes the screen only when there is no history left.
        getTopbarView().leftIcon(v -> {
            if (!TextUtils.isEmpty(mUrl) && TextUtils.equals(mUrl, "http://www.weifang.gov.cn/zcts/manage/home")) {
                finish();
                return;
            }
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                // Title is refreshed here and again by onProgressChanged when the previous page
                // reaches 100.
                showWebTitle();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Types with no case here, such as 7, behave like 0. Type 1 recolours the bar and status
        // bar and puts a share icon on the right.
        switch (mFlagType) {
            case 0:
                //不处理
                break;
            case 1:
                getTopbarView().leftIcon(R.drawable.ic_white_back)
                        .title(getIntent().getStringExtra("title"))
                        .titleColor(ContextCompat.getColor(this, R.color.white))
                        .setTopbarViewBgColor(ContextCompat.getColor(this, R.color.color0369F8))
                        .rightIcon(R.drawable.ic_share_white)
                        .rightIcon(v -> share())
                        .changeStatusBarBgColor(ContextCompat.getColor(this, R.color.color0369F8));
                StatusUtils.changeStatusTextColor(this, false);
                break;
            case 2:
                getTopbarView().title("专题详情");
                break;
            case 3:
                getTopbarView().title("贴子详情");
                break;
            case 4:
                getTopbarView().title("京东金融");
                break;
            case 5:
                break;
            case 6:
                // Before any page has loaded, this shows mTitle if set; otherwise there is no
                // history item, so the title is left unchanged.
                showWebTitle();
                break;
        }

        // The bridge is added before any load so the detail page can call it. Loading waits for
        // requestDelCode, which appends flags to the built URL.
        if (mFlagType == 3 || mFlagType == 2) {
            mWebView.addJavascriptInterface(new AndroidToJs(), "android");
            // For example, type 3 gives CURRENT_URL_WEB_VIEW +
            // "/share/forumDetail?userId=<user>&teamId=<company>&id=<forumId>"; type 2 uses
            // "/share/specialDetail" instead.
            String forumDeatilNewUrl = mFlagType == 3 ? (SystemConfig.CURRENT_URL_WEB_VIEW + "/share/forumDetail") : (SystemConfig.CURRENT_URL_WEB_VIEW + "/share/specialDetail");
            mUrl = forumDeatilNewUrl + "?userId=" + SharedUtils.getUserId() + "&teamId=" + SharedUtils.getCompanyId() + "&id=" + mForumId;
            requestDelCode();
        } else {
            // Only this one title also turns on the app cache in the cache directory; both
            // branches then load mUrl the same way.
            if (!TextUtils.isEmpty(mTitle) && TextUtils.equals("惠企政策", mTitle)) {
                String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
                mWebView.getSettings().setAppCachePath(appCacheDir);
                mWebView.getSettings().setAllowFileAccess(true);
                mWebView.getSettings().setAppCacheEnabled(true);
                initWebView(mUrl);
            } else {
                initWebView(mUrl);
            }
        }
    }

    private void showWebTitle() {
        if (!TextUtils.isEmpty(mTitle)) {
            getTopbarView().title(mTitle);
            return;
        }
        WebHistoryItem currentItem = mWebView.copyBackForwardList().getCurrentItem();
        if (currentItem != null) {
            getTopbarView().title(currentItem.getTitle());
        }
    }

    /**
     * Asks for the single module code for the page type and loads the detail URL once the answer
     * arrives. For type 3, a result code of "OA-M17-P2-D3" turns mUrl into mUrl +
     * "&isAdmin=true&isApp=true". Type 2 checks "OA-M17-P1-D2" instead. An empty or null result
     * list, or no match, adds only "&isApp=true". The "&" relies on mUrl already holding a query
     * string.
     */
    private void requestDelCode() {
        List<String> moudelCodeList = new ArrayList<>();
        if (mFlagType == 3) {
            moudelCodeList.add("OA-M17-P2");
        } else {
            moudelCodeList.add("OA-M17-P1");
        }

        QueryAppModelCodeRequest moduleRequest = new QueryAppModelCodeRequest(moudelCodeList);
        BaseUtils.queryAppModelCode(getNetTag(), moduleRequest, results -> {
            if (CollectionUtils.isEmpty(results)) {
                initWebView(mUrl + "&isApp=true");
            } else {
                boolean isAdmin = false;
                for (QueryAppModelCodeResult result : results) {
                    if (mFlagType == 3) {
                        if (TextUtils.equals(result.getCode(), "OA-M17-P2-D3")) {
                            isAdmin = true;
                            break;
                        }
                    } else {
                        if (TextUtils.equals(result.getCode(), "OA-M17-P1-D2")) {
                            isAdmin = true;
                            break;
                        }
                    }
                }
                if (isAdmin) {
                    initWebView(mUrl + "&isAdmin=true&isApp=true");
                } else {
                    initWebView(mUrl + "&isApp=true");
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(String url) {
        WebSettings webSettings = mWebView.getSettings();
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //关闭内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        //不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        //设置 WebView 是否可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置 WebView 是否可以使用 file:// URL加载文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        //设置 WebView 是否可以访问已使用 file:// URL加载的文件，来访问内容
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//web自适应
        // 禁用WebView中的滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        //设置Webview推荐使用的窗口，使html界面自适应屏幕
        webSettings.setUseWideViewPort(true);
        //设置WebView是否使用预览模式加载界面
        webSettings.setLoadWithOverviewMode(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 设置是否不需要网络加载图片  true为不加载网页图片
        webSettings.setBlockNetworkImage(false);

        // Android 5.0 以后的WebView中访问Https和Http混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            // Https网页中可加载Http图片, 不加载Http脚本
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 设置是否可以启用调试 （开启远程调试）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This switch is static, so it applies to every WebView in the process, not just this
            // one.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The face-verify SDK adjusts the settings after the ones above, so its values win where
        // the two overlap.
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(mWebView, getApplicationContext());

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page's own title is shown only when no fixed title was passed in.
                String currentTitle = view.getTitle();
                if (TextUtils.isEmpty(mTitle)) {
                    getTopbarView().title(currentTitle);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 贴子、专题详情带 android 接口，其他站点的网页交给系统浏览器打开
                if (url.startsWith("http") && (mFlagType != 2 && mFlagType != 3 || isOwnPage(url))) {
                    view.loadUrl(url);
                    return false;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(BaseWebViewActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Entering fullscreen video forces landscape, and leaving it forces portrait.
                showCustomView(view, callback);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // 只给打开的网页所在的站点赋予权限，其他站点的请求拒绝
                if (Build.VERSION.SDK_INT > 21) {
                    if (isOwnPage(request.getOrigin().toString())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, BaseWebViewActivity.this)) {
                    return;
                }
                mUploadMessages = uploadMsg;
                //调用系统图库
                selectImage();
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, BaseWebViewActivity.this)) {
                    return;
                }
                mUploadMessages = uploadMsg;
                //调用系统图库
                selectImage();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback, BaseWebViewActivity.this, fileChooserParams)) {
                    return true;
                }
                mUploadMessagesAboveL = filePathCallback;
                //调用系统图库
                selectImage();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides and the title is re-read; any other value shows the bar
                // with that value.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    showWebTitle();
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
            }

        });
        mWebView.loadUrl(url);
    }

    /**
     * 网址与打开的网页是否同一站点
     */
    private boolean isOwnPage(String url) {
        Uri page = Uri.parse(mUrl);
        Uri link = Uri.parse(url);
        return TextUtils.equals(link.getScheme(), page.getScheme()) && TextUtils.equals(link.getHost(), page.getHost());
    }

    /**
     * Opens the base class's single-photo picker; onActivityResult reads its result under
     * CHOOSE_REQUEST.
     */
    private void selectImage() {
        selectSinglePhoto(false);
    }

    /**
     * The share helper is registered with this activity before the dialog gets it together with
     * mShareBean.
     */
    private void share() {
        ShareUtil shareUtil = new ShareUtil();
        shareUtil.regToWX(this);
        new WebViewShareDialog(this)
                .setData(mShareBean)
                .setShareUtil(shareUtil)
                .show();
    }

    /**
     * Maps each menu label to a presenter call: close is 2, delete is 1, reopen is 3, pin sends
     * "1" and unpin sends "2". Edit opens the editor instead.
     */
    private void specialTopicMore() {
        new BottomDialog.Builder(this, false)
                .setList(mMoreList)
                .setListener(new BottomDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String str) {
                        if (mSpecialTopicDetail == null) {
                            return;
                        }
                        switch (str) {
                            case "关闭专题":
                            case "关闭贴子":
                                forumDelOrClose(2);
                                break;
                            case "删除专题":
                            case "删除贴子":
                                forumDelOrClose(1);
                                break;
                            case "开启专题":
                            case "开启贴子":
                                forumDelOrClose(3);
                                break;
                            case "编辑专题":
                            case "编辑贴子":
                                forumUpdate();
                                break;
                            case "置顶":
                                mPresenter.requestTop(mSpecialTopicDetail.getId(), "1");
                                break;
                            case "取消置顶":
                                mPresenter.requestTop(mSpecialTopicDetail.getId(), "2");
                                break;
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
    }

    /**
     * Only items with isWeb equal to 0 can be edited here; any other value shows a type-specific
     * toast. The editor opens in edit mode with request code 0, and onActivityResult reloads on
     * RESULT_OK for that code. Any exception is logged only.
     */
    private void forumUpdate() {
        try {
            if (mSpecialTopicDetail.getIsWeb() != 0) {
                if (mFlagType == 3) {
                    ToastUtils.show("电脑端发布的贴子手机端不可编辑");
                } else {
                    ToastUtils.show("电脑端发布的专题手机端不可编辑");
                }
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            intent.putExtra("flag", mFlagType);
            intent.putExtra("bean", mSpecialTopicDetail);
            startActivityForResult(intent, ModuleSelect.toForumCreateActivity(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reopen (3) calls the presenter at once. Delete (1) and close (2) first show a type-specific
     * confirmation and call the presenter only on confirm.
     */
    private void forumDelOrClose(int defOrClose) {
        String tips = null;
        if (defOrClose == 3) {
            mPresenter.requestDelOrClose(mSpecialTopicDetail.getId(), defOrClose, mFlagType);
        } else {
            if (mFlagType == 3) {
                if (defOrClose == 1) {
                    tips = "确认删除该贴子吗？";
                } else if (defOrClose == 2) {
                    tips = "确认关闭该贴子吗？";
                }
            } else {
                if (defOrClose == 1) {
                    tips = "确认删除该专题吗？";
                } else if (defOrClose == 2) {
                    tips = "确认关闭该专题吗？";
                }
            }
            DialogUtils.showWarningDialog(this, tips, () -> {
                mPresenter.requestDelOrClose(mSpecialTopicDetail.getId(), defOrClose, mFlagType);
            });
        }
    }

    private void showMoreButton() {
        // post moves the top bar change onto the main thread, whatever thread the code query
        // callback ran on. An empty list leaves only the share icon; otherwise the right icon
        // opens the menu and the first right icon shares.
        mWebView.post(() -> {
            if (CollectionUtils.isEmpty(mMoreList)) {
                getTopbarView().rightIcon(R.drawable.ic_share).rightIcon(v -> share());
            } else {
                getTopbarView().rightIcon(R.drawable.ic_more_black)
                        .rightIcon(v -> specialTopicMore())
                        .rightFirstIcon(R.drawable.ic_share)
                        .rightFirstIcon(v -> share());
            }
        });
    }

    @Override
    public void requestTopSuccess() {
        // Reload so the page shows the new pin state.
        mWebView.reload();
    }

    @Override
    public void requestDelOrCloseSuccess(int defOrClose) {
        // Delete ends the screen with result 1002. Close and reopen set RESULT_OK and reload the
        // page to show the new state.
        if (defOrClose == 1) {
            setResult(1002);
            finish();
        } else {
            setResult(Activity.RESULT_OK);
            mWebView.reload();
        }
    }

    /**
     * 接收处理结果设置到h5页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The face SDK gets the result first. Request 0 comes from the editor and reloads. For
        // CHOOSE_REQUEST, the first selected image is turned into a file Uri and sent to whichever
        // upload callback is set. A cancel sends null so the page's chooser finishes.
        if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                mWebView.reload();
            } else if (requestCode == CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (CollectionUtils.isNotEmpty(selectList)) {
                    String realPath = BaseUtils.getImgPath(selectList.get(0));
                    if (realPath != null) {
                        Uri uri = Uri.fromFile(new File(realPath));
                        Uri[] uriArray = new Uri[]{uri};
                        if (mUploadMessages != null) {
                            mUploadMessages.onReceiveValue(uri);
                        }
                        if (mUploadMessagesAboveL != null) {
                            mUploadMessagesAboveL.onReceiveValue(uriArray);
                        }
                    }
                }

                // Both callbacks are cleared on success too, so a later result cannot answer a
                // chooser that is already done.
                mUploadMessages = null;
                mUploadMessagesAboveL = null;
            }
        } else if (requestCode == CHOOSE_REQUEST) {
            if (mUploadMessages != null) {
                mUploadMessages.onReceiveValue(null);
            }
            if (mUploadMessagesAboveL != null) {
                mUploadMessagesAboveL.onReceiveValue(null);
            }
            mUploadMessages = null;
            mUploadMessagesAboveL = null;
        }
    }

    @Override
    protected String setTopBarTitle() {
        // No fixed title is given here; titles come from the type switch, mTitle or the loaded
        // page.
        return null;
    }

    /**
     * Builds the menu in display order. With no codes, only the creator gets edit and delete. With
     * codes, pin or unpin comes first (unpin when topTime is set). Next come edit and delete,
     * given to the creator outright and to others per code, then close or reopen by isClose. For
     * example, type 3 with codes [S1, C2], a non-creator, an empty topTime and isClose 0 gives
     * [置顶, 关闭贴子], meaning pin and close post.
     */
    private void setMoreList(List<String> codeList) {
        mMoreList = new ArrayList<>();
        if (CollectionUtils.isEmpty(codeList)) {
            if (TextUtils.equals(mSpecialTopicDetail.getCreateBy(), SharedUtils.getUserId())) {
                if (mFlagType == 3) {
                    mMoreList.add("编辑贴子");
                    mMoreList.add("删除贴子");
                } else {
                    mMoreList.add("编辑专题");
                    mMoreList.add("删除专题");
                }
            }
        } else {
            // Only a type 3 code list can contain this code, because the type 2 filter in
            // getDetailData collects P1 codes only.
            if (codeList.contains("OA-M17-P2-S1")) {
                if (TextUtils.isEmpty(mSpecialTopicDetail.getTopTime())) {
                    mMoreList.add("置顶");
                } else {
                    mMoreList.add("取消置顶");
                }
            }
            if (TextUtils.equals(mSpecialTopicDetail.getCreateBy(), SharedUtils.getUserId())) {
                if (mFlagType == 3) {
                    mMoreList.add("编辑贴子");
                    mMoreList.add("删除贴子");
                } else {
                    mMoreList.add("编辑专题");
                    mMoreList.add("删除专题");
                }
            } else {
                if (mFlagType == 3) {
                    if (codeList.contains("OA-M17-P2-E2")) {
                        mMoreList.add("编辑贴子");
                    }
                    if (codeList.contains("OA-M17-P2-D2")) {
                        mMoreList.add("删除贴子");
                    }
                } else {
                    if (codeList.contains("OA-M17-P1-E1")) {
                        mMoreList.add("编辑专题");
                    }
                    if (codeList.contains("OA-M17-P1-D1")) {
                        mMoreList.add("删除专题");
                    }
                }
            }

            if (mFlagType == 3) {
                if (codeList.contains("OA-M17-P2-C2")) {
                    if (mSpecialTopicDetail.getIsClose() == 0) {
                        mMoreList.add("关闭贴子");
                    } else {
                        mMoreList.add("开启贴子");
                    }
                }
            } else {
                if (codeList.contains("OA-M17-P1-C1")) {
                    if (mSpecialTopicDetail.getIsClose() == 0) {
                        mMoreList.add("关闭专题");
                    } else {
                        mMoreList.add("开启专题");
                    }
                }
            }
        }

        showMoreButton();
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the
        // new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // 1. Stash the current state
        customView = view;

        // 2. Stash the custom view callback
        customViewCallback = callback;

        // 3. Add the custom view to the view hierarchy
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The black holder covers the whole decor view, above the activity's own content.
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(customView, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        // 4. Change the state of the window
        setStatusBarVisibility(false);
    }

    private void hideCustomView() {
        // With nothing shown there is nothing to undo. Otherwise the steps of showCustomView are
        // reversed, and the WebView is told only after the holder is removed.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is passed as the mask, so only that bit is set or cleared and all other
        // window flags stay as they are.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps back through web history like the top bar icon, but does not
        // refresh the title here. Without history, the default handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            if (!TextUtils.isEmpty(mUrl) && TextUtils.equals(mUrl, "http://www.weifang.gov.cn/zcts/manage/home")) {
                finish();
                return true;
            }
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Black backdrop for fullscreen video; it consumes every touch so touches do not fall through
     * to the page beneath.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Exposed to page scripts as "android", and only for types 2 and 3. Both detail methods share
     * getDetailData. WebView calls these methods on its own background thread, not the main
     * thread.
     */
    public class AndroidToJs {

        /**
         * 网页获取贴子详情
         */
        @JavascriptInterface
        public void forumPostDetails(String msg) {
            getDetailData(msg);
        }

        /**
         * 网页获取专题详情
         */
        @JavascriptInterface
        public void specialDetail(String msg) {
            getDetailData(msg);
        }

        private void getDetailData(String msg) {
            // The menu is reset before parsing, so a JSON string that fails to parse leaves it
            // empty.
            mMoreList = new ArrayList<>();
            List<String> codeList = new ArrayList<>();

            mSpecialTopicDetail = GsonUtils.toBean(msg, SpecialTopicDataVO.ListData.class);

            if (mSpecialTopicDetail == null) {
                return;
            }

            // RESULT_OK is set once any detail parses, before the permission query runs.
            setResult(Activity.RESULT_OK);

            // The share data uses the post title, type-specific link text, the current mUrl
            // without the isApp or isAdmin flags, a fixed logo and id type 5.
            mShareBean = new WebViewShareBean();
            mShareBean.setTitle(mSpecialTopicDetail.getPostTitle());
            if (mFlagType == 3) {
                mShareBean.setContent("[链接]点击查看贴子内容");
            } else {
                mShareBean.setContent("[链接]点击查看专题内容");
            }
            mShareBean.setUrl(mUrl);
            mShareBean.setLogo("http://assets.example/file/forum-logo.png");
            mShareBean.setIdType(5);

            List<String> moudelCodeList = new ArrayList<>();
            if (mFlagType == 3) {
                moudelCodeList.add("OA-M17-P2");
            } else {
                moudelCodeList.add("OA-M17-P1");
            }

            QueryAppModelCodeRequest moduleRequest = new QueryAppModelCodeRequest(moudelCodeList);
            // An empty result passes an empty code list, so setMoreList falls back to the
            // creator-only rules. Otherwise only the action codes for this page type are kept
            // before the menu is built.
            BaseUtils.queryAppModelCode(getNetTag(), moduleRequest, results -> {
                if (CollectionUtils.isEmpty(results)) {
                    setMoreList(codeList);
                } else {
                    for (QueryAppModelCodeResult result : results) {
                        if (mFlagType == 3) {
                            if (TextUtils.equals(result.getCode(), "OA-M17-P2-S1") ||
                                    TextUtils.equals(result.getCode(), "OA-M17-P2-E2") ||
                                    TextUtils.equals(result.getCode(), "OA-M17-P2-D2") ||
                                    TextUtils.equals(result.getCode(), "OA-M17-P2-C2")) {
                                codeList.add(result.getCode());
                            }
                        } else {
                            if (TextUtils.equals(result.getCode(), "OA-M17-P1-E1") ||
                                    TextUtils.equals(result.getCode(), "OA-M17-P1-D1") ||
                                    TextUtils.equals(result.getCode(), "OA-M17-P1-C1")) {
                                codeList.add(result.getCode());
                            }
                        }
                    }
                    setMoreList(codeList);
                }
            });
        }

        @JavascriptInterface
        public void appRefresh() {

        }

    }
}
