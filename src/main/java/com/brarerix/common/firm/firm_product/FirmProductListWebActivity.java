/*
 * Shows a firm's product list in a WebView and lets the user share the page currently open. The
 * start URL combines the web base URL with firm, team and user ids. Page script calls menuFunc
 * through the "android" bridge with a path, which makes mUrl point at that page and puts a share
 * icon in the top bar. The share icon opens a share dialog with the URL minus its app flag and the
 * productId parsed from it. A SELECT_PERSON event on the EventBus sends each listed person a
 * private message carrying the URL.
 */
package com.brarerix.common.firm.firm_product;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.callBack.OnWebViewProgressListener;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_detail.FirmWebShareDialog;
import com.brarerix.common.model.firm.FirmWebShareInfoBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FirmProductListWebActivity extends BaseMVPActivity<FirmProductConstract.View,FirmProductPresenter> implements FirmProductConstract.View {

    private WebView mWebView;
    private long mFirmId;
    private String mFirmName;
    /**
     * Base of every page URL here, both the start page and the paths the page script passes to
     * menuFunc.
     */
    public static final String mProductUrlPrex = SystemConfig.CURRENT_URL_WEB_VIEW;
    /**
     * Starts as the list page and is replaced by each menuFunc call; share, getProductId and
     * sendAddSuccessMsg all read it.
     */
    private String mUrl;
    private String mTeamId, mUserId;
    public static final String TAG = FirmProductListWebActivity.class.getSimpleName();
    /**
     * Created with the activity on the main thread, so posts through it run on the UI thread.
     */
    private Handler mHandler = new Handler();
    private ShareUtil mShareUtil;

    @Override
    public void getBundle() {
        super.getBundle();
        mFirmName = getIntent().getStringExtra("firm_name");
        // Falls back to -1 when the extra is missing, and that value is then written into the page
        // URL.
        mFirmId = getIntent().getLongExtra("firm_id", -1);
        // Team and user ids come from SharedUtils and fill the URL query and the "undefined"
        // placeholders in menuFunc.
        mTeamId = SharedUtils.getCompanyId();
        mUserId = SharedUtils.getUserId();
    }

    /**
     * The extra keys here must match the ones getBundle reads.
     */
    public static final Intent getProductNetIntent(Context mContext, long firmId, String mFirmName) {
        Intent intent = new Intent(mContext, FirmProductListWebActivity.class);
        intent.putExtra("firm_id", firmId);
        intent.putExtra("firm_name", mFirmName);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_product_net;
    }

    @Override
    protected void initView() {
        // Registers for the default EventBus so getEventBusData receives the person-selection
        // event.
        EventBus.getDefault().register(this);
        mWebView = findViewById(R.id.webView);
    }

    @Override
    protected void initData() {
         // For firmId 7, teamId "t" and userId "u" this yields base +
         // "/share/information-list-app?firmId=7&teamId=t&userId=u&isApp=true&isProductList=true".
         mUrl = mProductUrlPrex + "/share/information-list-app" + "?firmId=" + mFirmId + "&teamId=" + mTeamId + "&userId=" + mUserId + "&isApp=" + true +"&isProductList=true";
        // The bridge is added before initWebView loads the URL, because a JavaScript interface
        // only appears to pages loaded after it is added.
        mWebView.addJavascriptInterface(new JsUtil(), "android");
        BaseUtils.initWebView(mWebView, mUrl, new OnWebViewProgressListener() {
            @Override
            public void progress(int newProgress) {
                Log.d(TAG, "progress: " + newProgress);
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected String setTopBarTitle() {
        return "公司产品";
    }

    public class JsUtil {
        @JavascriptInterface
        public void menuFunc(String share) {
            refreshTopBar();
            StringBuilder sb = new StringBuilder(mProductUrlPrex);
            sb.append(share);
            mUrl = sb.toString().replaceAll("userId=undefined", "userId=" + mUserId).replaceAll("teamId=undefined", "teamId=" + mTeamId);
        }
    }

    private void refreshTopBar() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The first rightIcon call sets the drawable and the second the click listener;
                // each menuFunc call sets them again.
                getTopbarView().rightIcon(R.drawable.ic_firm_share).rightIcon(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        share("");
                    }
                });
            }
        });
    }

    private void share(String wxImg) {
        mShareUtil = new ShareUtil();
        mShareUtil.regToWX(this);
        FirmWebShareInfoBean firmWebShareInfoBean = new FirmWebShareInfoBean();
        // The firm name is set only when no image is passed; the one caller here always passes an
        // empty string.
        if (TextUtils.isEmpty(wxImg)) {
            firmWebShareInfoBean.setFirmName(mFirmName);
        }
        firmWebShareInfoBean.setType(2);
        String shareUrl = mUrl;
        // Removes the app flag so the shared link opens as a plain web page; the pattern has no
        // regex special characters, so replaceAll matches it literally.
        firmWebShareInfoBean.setUrl(shareUrl.replaceAll("&isApp=true", ""));
        firmWebShareInfoBean.setIdType(2);
        firmWebShareInfoBean.setProductId(getProductId());
        new FirmWebShareDialog(this).setData(firmWebShareInfoBean, wxImg).setShareUtil(mShareUtil).show();
        Log.d(TAG, "mUrl = " + mUrl);
    }

    private String getProductId() {
        // Without a "?", indexOf returns -1, so the whole URL is scanned. For
        // "...?a=1&productId=5" the result is "5"; with no productId it is "", and with duplicates
        // the last one wins.
        String params = mUrl.substring(mUrl.indexOf("?") + 1);
        String[] arr = params.split("&");
        String productId = "";
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].startsWith("productId=")) {
                productId = arr[i].replace("productId=", "");
            }
        }
        return productId;
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        switch (eventBusMode.getEventBusType()) {
        case SELECT_PERSON:
            // The event payload is cast unchecked; a null or empty list sends nothing, but the
            // completion toast still shows.
            ArrayList<QueryTeamOrgEmpTreeResult> mQueryTeamOrgEmpTreeResultList = (ArrayList<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
            if (mQueryTeamOrgEmpTreeResultList != null) {
                if (mQueryTeamOrgEmpTreeResultList.size() > 0) {
                    for (int i = 0; i < mQueryTeamOrgEmpTreeResultList.size(); i++) {
                        sendAddSuccessMsg(mQueryTeamOrgEmpTreeResultList.get(i));
                    }
                }
            }
            ToastUtils.show("分享完成");
            break;
        default:
            break;
        }
    }

    private void sendAddSuccessMsg(QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult) {
        CustomContent custom = new CustomContent();
        // The "Two" fields describe the current user, while the unsuffixed fields below describe
        // the recipient.
        custom.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
        custom.setNoticeTitleTwo(SharedUtils.getUserName());
        custom.setSenderIdTwo(SharedUtils.getUserId());

        custom.setCompanyLogoUrl(queryTeamOrgEmpTreeResult.getTeamHeadUrl());
        custom.setNoticeTitle(queryTeamOrgEmpTreeResult.getUserName());
        custom.setSenderId(queryTeamOrgEmpTreeResult.getUserId() + "");

        custom.setRightMouseEvent("false");
        custom.setNoticeType(11);
        // Adds the app flag only when it is absent, so a URL from the start page does not carry it
        // twice.
        if (mUrl.contains("&isApp=true")) {
            custom.setNoticeContent(mUrl);
        }
        else {
            custom.setNoticeContent(mUrl + "&isApp=true");
        }
        // Each recipient gets a separate private conversation message; the send result is ignored.
        SendMsgUtils.sendTextMsg(queryTeamOrgEmpTreeResult.getUserId() + "", Conversation.ConversationType.PRIVATE, custom, message -> {
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending posts stops a queued top bar update from running after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
