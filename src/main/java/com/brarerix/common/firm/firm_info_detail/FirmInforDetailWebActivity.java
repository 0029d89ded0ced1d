/*
 * Shows a company news page in a WebView and bridges it to native sharing, commenting and liking.
 * initData loads the page with the item id and user id. The page then calls menuFunc through the
 * "android" JavaScript object, which stores the share link and text and can open a comment dialog,
 * a delete confirmation or a like check. Presenter callbacks reload the WebView so the page
 * reflects each change. Sharing goes through FirmWebShareDialog or, when a SELECT_PERSON event
 * arrives, as a private rich message to each chosen person.
 */
package com.brarerix.common.firm.firm_info_detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.PushMessage.listener.OnSendSuccessListener;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_detail.FirmWebShareDialog;
import com.brarerix.common.model.firm.FirmMomentDetailModel;
import com.brarerix.common.model.firm.FirmWebModel;
import com.brarerix.common.model.firm.FirmWebShareInfoBean;
import com.brarerix.common.model.request.firm.AddLikeDTO;
import com.brarerix.common.widget.BottomCommentDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FirmInforDetailWebActivity extends BaseMVPActivity<FirmDetailConstract.View, FirmDetailPresenter> implements FirmDetailConstract.View{

    private WebView mWebView;
    /**
     * Parsed from the "id" intent extra and sent as the page's id query parameter.
     */
    private Long mId;
    private String mFirmName;
    private ShareUtil mShareUtil;
    /**
     * Share link; stays null until the page sends a non-empty body through menuFunc, and the share
     * button does nothing while it is empty.
     */
    private String mUrl;
    private String mTitle;
    private String mContent;
    private String mLogo;
    private String mUserHeadUrl;
    /**
     * Cover image from the "image_result" extra, used only as the share dialog's cover.
     */
    private String photo;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_firm_info_detail;
    }

    @Override
    protected void initView() {
        // Registers for EventBus so getEventBusData can receive the SELECT_PERSON result; a
        // missing or non-numeric "id" extra makes the next line throw NumberFormatException.
        EventBus.getDefault().register(this);
        mId = Long.parseLong(getIntent().getStringExtra("id"));
        mFirmName = getIntent().getStringExtra("firm_name");
        mUserHeadUrl = getIntent().getStringExtra("url");
        mWebView = findViewById(R.id.webView);
        //分享
        getTopbarView().rightIcon(R.drawable.ic_firm_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mUrl)) {
                    return;
                }
                share(mContent);
            }
        });
        // These intent defaults are overwritten by menuFunc once the page reports its own title,
        // description and photo.
        mTitle = getIntent().getStringExtra("title");
        mContent = getIntent().getStringExtra("content");
        mLogo = getIntent().getStringExtra("image_logo");
        photo=getIntent().getStringExtra("image_result");
    }

    //分享
    private void share(String content) {

        //传入标题，内容，封面图(例子)，连接  微信分享使用
        mShareUtil = new ShareUtil();
        // A new ShareUtil is created and registered with WeChat on every share tap, then handed to
        // the dialog.
        mShareUtil.regToWX(this);
        FirmWebShareInfoBean firmWebShareInfoBean = new FirmWebShareInfoBean();
        // Without content the share name is the bare firm name; otherwise it becomes an invitation
        // prefixed with the current user's name.
        if(TextUtils.isEmpty(content)){
            firmWebShareInfoBean.setFirmName(mFirmName);
        }else{
            firmWebShareInfoBean.setFirmName(SharedUtils.getUserName()+"邀请你认证"+mFirmName);
        }
        firmWebShareInfoBean.setType(2);
        firmWebShareInfoBean.setLogoUrl(mUserHeadUrl);
        firmWebShareInfoBean.setIdType(1);
        firmWebShareInfoBean.setUrl(mUrl);
        firmWebShareInfoBean.setCoverUrl(photo);
        firmWebShareInfoBean.setTitle(mTitle);
        FirmWebShareDialog firmWebShareDialog = new FirmWebShareDialog(this);
        firmWebShareDialog.setData(firmWebShareInfoBean,content).setShareUtil(mShareUtil).show();
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        switch (eventBusMode.getEventBusType()) {
            case SELECT_PERSON:
                ArrayList<QueryTeamOrgEmpTreeResult> arrayList = (ArrayList<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
                // Each selected person gets one message; the completion toast shows even when the
                // list is null or empty.
                if (arrayList != null && arrayList.size() > 0) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        QueryTeamOrgEmpTreeResult result = arrayList.get(i);
                        sendAddSuccessMsg(result);
                    }
                }
                ToastUtils.show("分享完成");
                break;
        }
    }

    private void sendAddSuccessMsg(QueryTeamOrgEmpTreeResult queryTeamOrgEmpTreeResult) {
        CustomContent customContent = new CustomContent();
        // Fields ending in Two describe the current user as sender, while the unsuffixed ones
        // carry the recipient's avatar, name and id.
        customContent.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
        customContent.setNoticeTitleTwo(SharedUtils.getUserName());
        customContent.setSenderIdTwo(SharedUtils.getUserId());
        customContent.setCompanyLogoUrl(queryTeamOrgEmpTreeResult.getUserHeadUrl());
        customContent.setNoticeTitle(queryTeamOrgEmpTreeResult.getUserName());
        customContent.setNoticeContent("[链接]" + mTitle);
        customContent.setSenderId(queryTeamOrgEmpTreeResult.getUserId() + "");
        customContent.setRightMouseEvent("false");
        customContent.setNoticeType(11);
        // mUrl is one field shared by all recipients, so this check keeps the flag from being
        // appended twice: with two recipients, the first call adds "&isApp=true" and the second
        // finds it already there.
        if (!mUrl.contains("&isApp=true")){
            mUrl = mUrl+"&isApp=true";
        }
        SendMsgUtils.sendRichMsg(queryTeamOrgEmpTreeResult.getUserId() + "", Conversation.ConversationType.PRIVATE, customContent,
                mTitle, mContent, mLogo,
                mUrl, "[链接]" + mTitle,
                "[链接]" + mTitle,new OnSendSuccessListener() {
                    @Override
                    public void onSuccess(Message message) {
                        // Broadcasts each sent message as a SEND_MESSAGE event with the flag set,
                        // for subscribers outside this activity.
                        EventBusMode eventBusMode = new EventBusMode(EventBusType.SEND_MESSAGE);
                        eventBusMode.setFlag(true);
                        eventBusMode.setMode(message);
                        EventBus.getDefault().post(eventBusMode);
                    }
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "新闻";
    }

    @Override
    protected void initData() {
        // The WebView client and JavaScript interface are installed before loadUrl so the first
        // page can already reach menuFunc; mWebView must have been set by initView.
        initWebView();
        String urlFirm = SystemConfig.CURRENT_URL_WEB_VIEW + "/share/information-list-app";
        StringBuilder builder = new StringBuilder(urlFirm);
        // For mId 42 this yields CURRENT_URL_WEB_VIEW +
        // "/share/information-list-app?id=42&isApp=true&userId=" followed by the current user id.
        builder.append("?id=").append(mId).append("&isApp=true").append("&userId="+ SharedUtils.getUserId());
        mWebView.loadUrl(builder.toString());

    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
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
                //本站的链接在当前WebView中打开，其他站点的用系统浏览器打开
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(SystemConfig.CURRENT_URL_WEB_VIEW).getHost())) {
                    view.loadUrl(url);
                } else {
                    BaseUtils.openInBrowser(FirmInforDetailWebActivity.this, url);
                }
                // Returning true in both branches means the WebView never follows a link on its
                // own; in-site links are loaded explicitly.
                return true;
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        //js 必须支持
        webSettings.setJavaScriptEnabled(true);
        //缩放功能（隐藏或显示）
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBlockNetworkImage(false);
        //https中加载http协议图片，不加载http脚本
        if (Build.VERSION.SDK_INT >= 21){
            // The API check is needed because setMixedContentMode exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //添加JavaScript监听对象
        mWebView.addJavascriptInterface(new JsUtil(this), "android");
    }

    @Override
    protected void initListener() {

    }

    public class JsUtil {
        private Context context;

        public JsUtil (Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void menuFunc(String data) {
            // data is a JSON object from the page; a non-empty body refreshes all four share
            // fields, with body read as a path appended to CURRENT_URL_WEB_VIEW.
            FirmWebModel model = GsonUtils.toBean(data, FirmWebModel.class);
            if (!TextUtils.isEmpty(model.getBody())) {
                mUrl = SystemConfig.CURRENT_URL_WEB_VIEW + model.getBody();
                mTitle = model.getTitle();
                mContent = model.getDescription();
                mLogo = model.getPhoto();
            }
            // Only the first set flag among input, delete and like is acted on, and each action is
            // posted to the UI thread because dialogs and view updates must run there.
            if (model.isCommentInput()){
                runOnUiThread(() -> showCommentDialog(0,model.getId()));
            }
            else if (model.isCommentDelete()){
                // The delete request is sent only after the user confirms in the warning dialog.
                runOnUiThread(() -> DialogUtils.showWarningDialog(context, "确认删除该评论吗？", "确认", "取消", new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        mPresenter.deleteComment(model.getId());
                    }
                }));
            }
            else if (model.isCommentDianzan()){
                // Liking first asks the server for the user's existing like id;
                // requestIsLikeSuccess then sends the actual addLike.
                runOnUiThread(() -> mPresenter.requestIsLike(model.getId(), SharedUtils.getUserId()));
            }
        }
    }

    public void showCommentDialog(int type,String id){
        BottomCommentDialog commentDialog = new BottomCommentDialog(this,id,type);
        commentDialog.setOnCommentListener(new BottomCommentDialog.OnCommentListener() {
            @Override
            public void onComment(FirmMomentDetailModel firmMomentDetailModel) {
                // The dialog builds the request model itself; the activity only submits it and
                // closes the dialog.
                mPresenter.requestComment(firmMomentDetailModel);
                commentDialog.dismiss();
            }
        });
        commentDialog.show();
    }

    @Override
    public void requestCommentSuccess() {
        // Reloading lets the page show the comment list as the server now has it.
        mWebView.reload();
        ToastUtils.show("评论成功！");
    }

    @Override
    public void deleteCommentSuccess() {
        mWebView.reload();
        ToastUtils.show("删除评论成功！");
    }

    @Override
    public void requestIsLikeSuccess(String comId, String likeId) {
        AddLikeDTO dto = new AddLikeDTO();
        // An empty likeId becomes null, so the request carries no id rather than an empty string;
        // likeType is always 0 here.
        if (TextUtils.isEmpty(likeId)){
            dto.setId(null);
        }
        else {
            dto.setId(likeId);
        }
        dto.setComId(comId);
        dto.setLikeType(0);
        mPresenter.addLike(dto);
    }

    @Override
    public void addLikeSuccess(String id) {
        mWebView.reload();
        // id is the one sent in addLike: null means no earlier like existed, so the toast reports
        // a new like, while any id reports an unlike.
        if (TextUtils.isEmpty(id)){
            ToastUtils.show("点赞成功！");
        }
        else {
            ToastUtils.show("取消点赞成功！");
        }

    }


}
