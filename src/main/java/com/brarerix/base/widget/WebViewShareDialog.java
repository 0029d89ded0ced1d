/*
 * Bottom-sheet dialog that shares an HTML5 page, described by a WebViewShareBean, to one of
 * several places. The caller builds it with an activity, then supplies the bean and a ShareUtil
 * through the chained setters before any button is clicked, because onClick reads both. Each
 * button routes through onClick, which closes the dialog and then runs the matching action. Those
 * actions are: launching the company-circle or friend screens with the page data in intent extras,
 * picking one colleague and sending them a rich private message, or handing the page to ShareUtil
 * for WeChat after checking that WeChat is installed.
 */
package com.brarerix.base.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.R;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.model.WebViewShareBean;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * HTML5页面分享
 */
public class WebViewShareDialog extends BaseDialog implements View.OnClickListener {
    /**
     * 企业圈
     */
    private NoDoubleClickTextView mTvShareToCompanyCircle;
    /**
     * 同事
     */
    private NoDoubleClickTextView mTvShareColleague;
    /**
     * 好友
     */
    private NoDoubleClickTextView mTvShareToFriend;
    /**
     * 微信朋友圈
     */
    private NoDoubleClickTextView mTvShareToSceneTimeline;
    /**
     * WeChat friends button. It shares through the same ShareUtil call as the timeline button, but
     * passes a different final argument.
     */
    private NoDoubleClickTextView mTvShareToWeChat;
    /**
     * 取消
     */
    private NoDoubleClickTextView mTvShareCancel;

    /**
     * Host activity, used to start the share screens and as the host for the colleague picker.
     */
    private final BaseMVPActivity activity;


    private ShareUtil shareUtil;
    private WebViewShareBean infoBean;

    public WebViewShareDialog setData(WebViewShareBean infoBean) {
        this.infoBean = infoBean;
        return this;
    }

    public WebViewShareDialog setShareUtil(ShareUtil shareUtil) {
        this.shareUtil = shareUtil;
        return this;
    }

    /**
     * If the dialog has no window, construction stops early and initView is skipped, so no button
     * is looked up or given a listener.
     */
    public WebViewShareDialog(BaseMVPActivity activity) {
        super(activity, R.layout.base_dialog_share);
        this.activity = activity;
        setWidth(1f);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_sheet_anim_style);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        mTvShareToCompanyCircle = (NoDoubleClickTextView) findViewById(R.id.tv_share_to_company_circle);
        mTvShareColleague = (NoDoubleClickTextView) findViewById(R.id.tv_share_to_colleague);
        mTvShareToFriend = (NoDoubleClickTextView) findViewById(R.id.tv_share_to_friend);
        mTvShareToSceneTimeline = (NoDoubleClickTextView) findViewById(R.id.tv_share_to_scene_timeline);
        mTvShareToWeChat = (NoDoubleClickTextView) findViewById(R.id.tv_share_to_wechat_friends);
        mTvShareCancel = (NoDoubleClickTextView) findViewById(R.id.tv_share_cancel);
        initListener();
    }

    private void initListener() {
        mTvShareToCompanyCircle.setOnClickListener(this);
        mTvShareColleague.setOnClickListener(this);
        mTvShareToFriend.setOnClickListener(this);
        mTvShareToSceneTimeline.setOnClickListener(this);
        mTvShareToWeChat.setOnClickListener(this);
        mTvShareCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before dispatching, so every action, including the colleague picker and screen
        // launches, runs with the dialog already closed.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_share_to_company_circle) {//发布到企业圈
            shareToCompanyCircle();
        } else if (id == R.id.tv_share_to_colleague) {//发布给同事
            // Opens a single-member picker, and the chosen OrganizationMember is passed to
            // sendMessage.
            JumpToOrganizationManage.selectSingleTeamSingleMember(activity, true, this::sendMessage);
        } else if (id == R.id.tv_share_to_friend) {//分享给朋友
            shareToMyFriend();
        } else if (id == R.id.tv_share_to_scene_timeline) {//微信朋友圈
            if (!isWeChatInstall(v.getContext())) {
                ToastUtils.show("暂未发现该应用");
                return;
            }
            // The timeline branch passes 1 as the last argument and the friends branch below
            // passes 0. The other arguments are the same page fields.
            shareUtil.shareToWX(infoBean.getUrl(), infoBean.getTitle(), infoBean.getContent(), infoBean.getLogo(), 1);
        } else if (id == R.id.tv_share_to_wechat_friends) {//微信朋友
            if (!isWeChatInstall(v.getContext())) {
                ToastUtils.show("暂未发现该应用");
                return;
            }
            shareUtil.shareToWX(infoBean.getUrl(), infoBean.getTitle(), infoBean.getContent(), infoBean.getLogo(), 0);
        } else if (id == R.id.tv_share_cancel) { //取消
            if (isShowing()) {
                dismiss();
            }
        }
    }

    private void shareToMyFriend() {
        // Any exception from building or starting the intent is caught and printed, so a failed
        // launch never propagates out of the click handler.
        try {
            Intent intent = new Intent();
            intent.putExtra("bean", infoBean);
            intent.putExtra("flag", 1);
            intent.putExtra("type", 1);
            // The intent carries no target itself. The target class is given separately to the
            // activity's two-argument startActivity.
            activity.startActivity(intent, ModuleSelect.toMyFriendActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareToCompanyCircle() {
        try {
            // Passes the page's URL, title, content, logo and id type as separate extras, rather
            // than the whole bean as the friend share does.
            Intent intent = new Intent(activity, ModuleSelect.toPublishMomentActivity());
            intent.putExtra("ext_member_type", infoBean.getIdType());
            intent.putExtra("url", infoBean.getUrl());
            intent.putExtra("content", infoBean.getContent());
            intent.putExtra("title", infoBean.getTitle());
            intent.putExtra("image_result", infoBean.getLogo());
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a custom notice in which the "Two" fields describe the current user, as sender, and
     * the unsuffixed fields describe the chosen member. The notice is then sent as a private rich
     * message to that member's id.
     */
    private void sendMessage(OrganizationMember member) {
        CustomContent content = new CustomContent();
        content.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
        content.setNoticeTitleTwo(SharedUtils.getUserName());
        content.setSenderIdTwo(SharedUtils.getUserId());
        content.setCompanyLogoUrl(member.getUserHeadUrl());
        content.setNoticeTitle(member.getUserName());
        content.setSenderId(member.getUserId() + "");
        content.setRightMouseEvent("false");
        content.setNoticeType(11);
        content.setNoticeContent("[链接]" + infoBean.getTitle());
        SendMsgUtils.sendRichMsg(member.getUserId() + "",
                Conversation.ConversationType.PRIVATE,
                content,
                infoBean.getTitle(),
                TextUtils.isEmpty(infoBean.getContent()) ? infoBean.getTitle() : infoBean.getContent(),
                infoBean.getLogo(),
                infoBean.getUrl(),
                "[链接]" + infoBean.getTitle(), "[链接]" + infoBean.getTitle(), message -> {
                    // On success, posts the sent message on the event bus as a SEND_MESSAGE event
                    // with its flag set, then shows a completion toast.
                    EventBusMode<Message> mode = new EventBusMode<>(EventBusType.SEND_MESSAGE);
                    mode.setFlag(true);
                    mode.setMode(message);
                    EventBus.getDefault().post(mode);
                    ToastUtils.show("分享完成");
                });
    }

    /**
     * 判断微信客户端是否存在
     */
    public static boolean isWeChatInstall(Context context) {
        // Scans every installed package for the WeChat package name and returns true at the first
        // match. It returns false if the list is null or has no match.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for only basic package info, which is enough because only packageName is
        // read.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packageName = pinfo.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Renders a drawable resource into a new bitmap of its intrinsic size. A drawable without an
     * intrinsic size reports -1, and Bitmap.createBitmap rejects non-positive sizes.
     */
    private Bitmap drawableToBitmap(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables need no alpha, so they use 2-byte RGB_565 pixels. Anything else uses
        // 4-byte ARGB_8888. For example, an opaque 48x48 icon takes 4608 bytes instead of 9216.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;  // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }
}
