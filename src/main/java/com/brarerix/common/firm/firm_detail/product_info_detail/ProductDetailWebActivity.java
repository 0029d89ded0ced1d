/*
 * Shows a product's share page in a WebView and lets the user share it. getBundle reads the
 * product, team and company extras, and initData builds the page URL from them and the stored user
 * id. The top bar's share icon opens a share dialog. When a person-selection event arrives over
 * EventBus, each chosen user gets a rich private message with the link. Each message handed back
 * by the send callback is posted as a SEND_MESSAGE event.
 */
package com.brarerix.common.firm.firm_detail.product_info_detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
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
import io.rong.imlib.model.Message;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ProductDetailWebActivity extends BaseMVPActivity<ProductDetailConstract.View, ProductDetailPresenter>
        implements ProductDetailConstract.View {

    public static final String TAG = "ProductDetailWebActivity";
    private String mProductId;
    private String mTeamId;
    private String mFirmName;
    private String mTitle;
    private String mContent;
    private String photo;
    private String mProductUrlPrex = "https://app.example";
    private WebView mWebView;
    /**
     * Built in initData; sendAddSuccessMsg appends the app flag once, so later shares and messages
     * use the flagged URL.
     */
    private String mUrl;
    private String mUserId;
    private ShareUtil mShareUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_firm_product_detail_web;
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.webview);
        mUserId = SharedUtils.getUserId();
        // The icon passes an empty name, so the dialog gets the plain company name.
        getTopbarView().rightIcon(R.drawable.ic_firm_share)
                .rightIcon(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share("");
                    }
                });
    }

    @Override
    public void getBundle() {
        super.getBundle();
        // Registers for events so getEventBusData receives SELECT_PERSON results.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // createIntent sets only the first three extras. Title, content and image_result stay
            // null unless the caller adds them, and they feed the share dialog and the sent
            // messages.
            mProductId = intent.getStringExtra("firm_product_id");
            mTeamId = intent.getStringExtra("teamId");
            mFirmName = intent.getStringExtra("firm_name");

            mTitle = intent.getStringExtra("title");
            mContent = intent.getStringExtra("content");
            photo = intent.getStringExtra("image_result");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // For example, product 5, team 9 and user 12 give
        // base+/share/enterprise-index?productId=5&teamId=9&userId=12. A missing extra becomes the
        // text "null" in the URL.
        mUrl = SystemConfig.CURRENT_URL_WEB_VIEW + "/share/enterprise-index" +
                "?productId=" +mProductId + "&teamId=" + mTeamId + "&userId=" + mUserId;

        Log.d(TAG, "mUrl = " + mUrl);

        // The listener only logs progress; loading is left to BaseUtils.initWebView.
        BaseUtils.initWebView(mWebView, mUrl, new OnWebViewProgressListener() {
            @Override
            public void progress(int newProgress) {
                Log.d(TAG, "progress: " + newProgress);
            }
        });

    }

    @Override
    protected String setTopBarTitle() {
        return "公司产品";
    }


    /**
     * Each call creates a new ShareUtil, registers it via regToWX and hands it to the dialog. An
     * empty name shares the plain company name. Any other name turns that field into an invitation
     * built from the user's name and the company name. Type 2 and id type 2 go with the current
     * URL, title and cover.
     */
    private void share(String name) {

        mShareUtil = new ShareUtil();
        mShareUtil.regToWX(ProductDetailWebActivity.this);

        FirmWebShareInfoBean firmWebShareInfoBean = new FirmWebShareInfoBean();
        if (TextUtils.isEmpty(name)) {
            firmWebShareInfoBean.setFirmName(mFirmName);
        } else {
            firmWebShareInfoBean.setFirmName(SharedUtils.getUserName() + "邀请你认证" + mFirmName);
        }

        firmWebShareInfoBean.setType(2);
        firmWebShareInfoBean.setUrl(mUrl);
        firmWebShareInfoBean.setIdType(2);
        firmWebShareInfoBean.setTitle(mTitle);
        firmWebShareInfoBean.setCoverUrl(photo);

        FirmWebShareDialog dialog = new FirmWebShareDialog(ProductDetailWebActivity.this);
        dialog.setData(firmWebShareInfoBean, name)
                .setShareUtil(mShareUtil)
                .show();
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        // Only SELECT_PERSON is handled. Each selected person gets one message, and the completion
        // toast shows even when the list is null or empty.
        switch (mode.getEventBusType()) {
            case SELECT_PERSON:
                ArrayList<QueryTeamOrgEmpTreeResult> data = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        sendAddSuccessMsg(data.get(i));
                    }
                }
                ToastUtils.show("分享完成");
                break;
        }
    }

    /**
     * The Two name and sender id are the current user's, both logo fields get the recipient's head
     * image, and the plain name and sender id are the recipient's. The content is the title with a
     * link mark.
     */
    private void sendAddSuccessMsg(QueryTeamOrgEmpTreeResult data) {
        CustomContent customContent = new CustomContent();
        customContent.setCompanyLogoUrlTwo(data.getUserHeadUrl());
        customContent.setNoticeTitleTwo(SharedUtils.getUserName());
        customContent.setSenderIdTwo(SharedUtils.getUserId());
        customContent.setCompanyLogoUrl(data.getUserHeadUrl());
        customContent.setNoticeTitle(data.getUserName());
        customContent.setSenderId(data.getUserId() + "");

        customContent.setRightMouseEvent("false");
        customContent.setNoticeType(11);
        customContent.setNoticeContent("[链接]" + mTitle);
        // Appends only when absent, so several recipients in one selection don't stack the flag;
        // it then stays on mUrl.
        if (!mUrl.contains("&isApp=true")) {
            mUrl += "&isApp=true";
        }

        // Sends to the recipient's id as text in a private conversation, with the link-marked
        // title as both summary texts. The callback's message is posted back over EventBus.
        SendMsgUtils.sendRichMsg(data.getUserId() + "", Conversation.ConversationType.PRIVATE, customContent,
                mTitle, mContent, photo, mUrl, "[链接]" + mTitle, "[链接]" + mTitle, message -> {
                    EventBusMode mode = new EventBusMode<Message>(EventBusType.SEND_MESSAGE);
                    mode.setFlag(true);//表示 来自 当前类型消息
                    mode.setMode(message);
                    EventBus.getDefault().post(mode);
                });
    }

    /**
     * Puts the product id, team id and company name under the keys getBundle reads.
     */
    public static Intent createIntent(Context context, String productId, String teamId, String firmName) {
        Intent intent = new Intent(context, ProductDetailWebActivity.class);
        intent.putExtra("firm_product_id", productId);
        intent.putExtra("teamId", teamId);
        intent.putExtra("firm_name", firmName);
        return intent;
    }

}
