/*
 * Shows a firm's news list in a WebView and links the page to native comment, like and share
 * features. The page calls JsUtil.menuFunc with JSON, which updates the shared fields mUrl,
 * mTitle, mContent and mLogo and may open a comment dialog, a delete confirmation or a like-status
 * request. Presenter results come back through the view callbacks, which reload the page. Sharing
 * reads the same fields: the top-bar icon opens a share dialog, and a SELECT_PERSON event sends
 * the current link as a private rich message to each chosen person.
 */
package com.brarerix.common.firm.firm_information;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.callBack.OnWebViewProgressListener;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_detail.FirmWebShareDialog;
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

public class FirmInformationWebActivity extends BaseMVPActivity<FirmInformationConstract.View, FirmInformationPresenter>
        implements FirmInformationConstract.View {
    public static final String TAG = "FirmInformationWebActivity";
    public static final String mInformationUrl
            = "https://app.office-share.example/share/information-list-app?isApp=true&firmId=";

    private WebView mWebView;
    /**
     * Starts as the list URL from initData and is replaced by each article path the page reports;
     * share, getInforId and sendAddSuccessMsg all read it.
     */
    private String mUrl;
    private String mTeamId;
    private String mFirmName;
    private String mLogoUrl;
    /**
     * Read from the "firm_id" extra; -1 when the extra is missing, and that value still goes into
     * the page URL.
     */
    private long mFirmId;
    private ShareUtil mShareUtil;
    /**
     * Created with the activity on the main thread, so runnables posted from the JavaScript bridge
     * run there.
     */
    private Handler mHandler = new Handler();
    /**
     * Title, description and photo of the article last reported by the page; null until menuFunc
     * receives a body.
     */
    private String mTitle;
    private String mContent;
    private String mLogo;

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_activity_firm_information;
    }

    @Override
    public void getBundle() {
        // Registers this activity so getEventBusData receives SELECT_PERSON events.
        EventBus.getDefault().register(this);
        mTeamId = getIntent().getStringExtra("teamId");
        mFirmName = getIntent().getStringExtra("firm_name");
        mLogoUrl = getIntent().getStringExtra("url");
        mFirmId = getIntent().getLongExtra("firm_id", -1);
    }

    /***
     * 弹出分享对话框
     * @param message
     */
    private void share(String message) {
        mShareUtil = new ShareUtil();
        mShareUtil.regToWX(this);
        FirmWebShareInfoBean infoBean = new FirmWebShareInfoBean();
        // With no description the shared title is just the firm name; otherwise the current user's
        // name and a fixed invitation text come before it.
        if (TextUtils.isEmpty(message)) {
            infoBean.setFirmName(mFirmName);
        } else {
            infoBean.setFirmName(SharedUtils.getUserName() + "邀请你认证" + mFirmName);
        }
        infoBean.setType(2);
        infoBean.setLogoUrl(mLogoUrl);
        infoBean.setUrl(mUrl);
        infoBean.setIdType(1);
        // Parsed from the current mUrl; the initial list URL has no "id=" parameter, so sharing
        // before the page reports an article gives -1.
        infoBean.setId(getInforId());
        FirmWebShareDialog dialog = new FirmWebShareDialog(this);
        dialog.setData(infoBean, message)
                .setShareUtil(mShareUtil)
                .show();
    }

    private long getInforId() {
        // Takes everything after the first '?' (the whole string if there is none, as indexOf
        // gives -1), splits on '&' and parses the value of the last parameter starting with "id=";
        // "...?isApp=true&firmId=5&id=42" gives 42, and no such parameter gives -1. A non-numeric
        // value makes Long.parseLong throw NumberFormatException.
        String tempUrl = mUrl.substring(mUrl.indexOf("?") + 1);
        String[] split = tempUrl.split("&");
        long id = -1;
        for (int i = 0; i < split.length; i++) {
            if (split[i].startsWith("id=")) {
                id = Long.parseLong(split[i].replace("id=", ""));
            }
        }
        return id;
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        switch (mode.getEventBusType()) {
            case SELECT_PERSON:
                // Unchecked cast: the event payload is taken to be the list of selected people.
                ArrayList<QueryTeamOrgEmpTreeResult> result = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
                if (null != result && result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        sendAddSuccessMsg(result.get(i));
                    }
                }
                // The toast shows even when the list is null or empty and nothing was sent.
                com.hjq.toast.ToastUtils.show("分享完成");
                break;
        }
    }

    /***
     * 将当前链接以私聊消息发送给选中的人
     * @param listBean
     */
    private void sendAddSuccessMsg(QueryTeamOrgEmpTreeResult listBean) {
        CustomContent custom = new CustomContent();
        custom.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
        custom.setNoticeTitleTwo(SharedUtils.getUserName());
        custom.setSenderIdTwo(SharedUtils.getUserId());
        custom.setCompanyLogoUrl(listBean.getUserHeadUrl());
        custom.setNoticeTitle(listBean.getUserName());
        custom.setSenderId(listBean.getUserId() + "");
        //是否右键
        custom.setRightMouseEvent("false");
        //消息类型
        custom.setNoticeType(11);
        custom.setNoticeContent("[链接]" + mTitle);
        // Without a title nothing is sent and the content built above is dropped.
        if (TextUtils.isEmpty(mTitle)) return;
        // The suffix is written back into mUrl, so it is added at most once and later shares reuse
        // the changed URL.
        if (!mUrl.contains("&isApp=true")) {
            mUrl += "&isApp=true";
        }
        SendMsgUtils.sendRichMsg(listBean.getUserId() + "", Conversation.ConversationType.PRIVATE,
                custom, mTitle, mContent, mLogo, mUrl, "[链接]" + mTitle, "[链接]" + mTitle, message -> {
                    // Each sent message is posted as a SEND_MESSAGE event with the flag set, one
                    // event per recipient.
                    EventBusMode<Message> modeMessage = new EventBusMode<>(EventBusType.SEND_MESSAGE);
                    modeMessage.setFlag(true);
                    modeMessage.setMode(message);
                    EventBus.getDefault().post(modeMessage);
                });
    }

    private void refreshTopBar() {
        // menuFunc calls this from the JavaScript bridge thread, so the top-bar change is posted
        // to the main thread. The click listener reads mContent when tapped, so it uses the latest
        // description rather than the one current when posted.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getTopbarView().rightIcon(R.drawable.ic_firm_share).rightIcon(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share(mContent);
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected void initData() {
        // Initial list URL from the configured web base, the firm id and the current user id;
        // menuFunc later replaces it with article URLs.
        mUrl = SystemConfig.CURRENT_URL_WEB_VIEW + "/share/information-list-app?isApp=true&firmId=" +
                mFirmId + "&userId=" + SharedUtils.getUserId();
        Log.d(TAG, "mUrl = " + mUrl);
        // Added before initWebView loads the page, because an injected object only becomes visible
        // to scripts on the next page load.
        mWebView.addJavascriptInterface(new JsUtil(this), "android");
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
        return "公司新闻";
    }

    public class JsUtil {
        private Context context;

        public JsUtil(Context context) {
            this.context = context;
        }

        /**
         * Called by page script through the "android" object on a WebView background thread, not
         * the UI thread. That is why the top bar is only changed through mHandler and the comment
         * actions run through runOnUiThread.
         */
        @JavascriptInterface
        public void menuFunc(String json) {
            FirmWebModel model = GsonUtils.toBean(json, FirmWebModel.class);
            // An empty body keeps the previous URL, title and share icon; the comment flags below
            // are still checked.
            if (!TextUtils.isEmpty(model.getBody())) {
                refreshTopBar();
                mUrl = SystemConfig.CURRENT_URL_WEB_VIEW + model.getBody();
                mTitle = model.getTitle();
                mContent = model.getDescription();
                mLogo = model.getPhoto();
            }
            // The three flags are checked in this order and at most one action runs per call, each
            // moved to the UI thread because dialogs must be created there.
            if (model.isCommentInput()) {
                runOnUiThread(() -> showCommentDialog(0, model.getId()));
            } else if (model.isCommentDelete()) {
                runOnUiThread(() -> DialogUtils.showWarningDialog(context, "确认删除该评论吗？", "确认", "取消",
                        () -> {
                            // Runs only after the user confirms; the page reload happens in
                            // deleteCommentSuccess.
                            mPresenter.deleteComment(model.getId());
                        }));
            } else if (model.isCommentDianzan()) {
                // First step of a two-step like: requestIsLikeSuccess receives the like id and
                // then calls addLike.
                runOnUiThread(() -> mPresenter.requestIsLike(model.getId(), SharedUtils.getUserId()));
            }
        }
    }

    /**
     * commentType is 0 on the page-triggered path in menuFunc, and commentId is the id the page
     * sent.
     */
    public void showCommentDialog(int commentType, String commentId) {
        BottomCommentDialog dialog =
                new BottomCommentDialog(this, commentId, commentType);
        dialog.setOnCommentListener(momentDetailModel -> {
            // The dialog is dismissed right after the request starts, without waiting for its
            // result.
            mPresenter.requestComment(momentDetailModel);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void requestCommentSuccess() {
        // The page is reloaded so it fetches its content again after the change.
        mWebView.reload();
        ToastUtils.show("评论成功！");
    }

    @Override
    public void deleteCommentSuccess() {
        mWebView.reload();
        ToastUtils.show("删除评论成功！");
    }

    @Override
    public void requestIsLikeSuccess(String comId,String id) {
        AddLikeDTO dto=new AddLikeDTO();
        // Both null and empty strings become null in the DTO.
        if (TextUtils.isEmpty(id)){
            dto.setId(null);
        }else {
            dto.setId(id);
        }
        dto.setComId(comId);
        // likeType is always 0 on this path.
        dto.setLikeType(0);
        mPresenter.addLike(dto);
    }


    @Override
    public void addLikeSuccess(String id) {
        mWebView.reload();
        // The id is the one put in the DTO: empty means no like id came back and the like-success
        // toast shows; otherwise the cancel-like toast shows.
        if (TextUtils.isEmpty(id)){
            ToastUtils.show("点赞成功！");
        }else {
            ToastUtils.show("取消点赞成功！");
        }
    }
}
