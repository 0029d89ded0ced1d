/*
 * Shows a bottom share sheet for a web page's share bean and sends it to the target the user taps.
 * The targets are the company feed, a chosen colleague as a rich private message, a friends
 * screen, or WeChat chat or timeline through ShareUtil. setData and setShareUtil are chained
 * before showing, because the share branches read infoBean and the WeChat branches call shareUtil.
 * Each tap first closes the sheet, then acts. Colleague sharing appends "&isApp=true" to the
 * bean's URL in place, so the same bean object passed to setData is changed.
 */
package com.brarerix.common.firm.firm_child_web_view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseDialog;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.model.firm.FirmChildWebViewShareBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享dialog
 */
public class FirmChildWebViewShareDialog extends BaseDialog implements View.OnClickListener {

    /**
     * One view per share target plus cancel; all are bound in initView and all route to this
     * dialog's onClick.
     */
    private NoDoubleClickTextView mTvShareToCompanyCircle;
    private NoDoubleClickTextView mTvShareColleague;
    private NoDoubleClickTextView mTvShareToFriend;
    private NoDoubleClickTextView mTvShareToSceneTimeline;
    private NoDoubleClickTextView mTvShareToWeChat;
    private NoDoubleClickTextView mTvShareCancel;

    /**
     * Null until setData is called; sendMessage rewrites its URL, so later shares from this dialog
     * see the changed URL.
     */
    private FirmChildWebViewShareBean infoBean;
    private final BaseMVPActivity activity;

    /**
     * Supplied by setShareUtil and used only by the two WeChat branches.
     */
    private ShareUtil shareUtil;

    public FirmChildWebViewShareDialog(BaseMVPActivity activity) {
        super(activity, R.layout.common_dialog_share_firm);
        this.activity = activity;

        setWidth(1);

        Window window = getWindow();
        // Returning here also skips the cancel settings and initView, so no view is bound and no
        // tap is handled in that case.
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);//设置dialog的位置在底部
        window.setWindowAnimations(R.style.bottom_sheet_anim_style);//设置dialog进入、退出的动画

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initView();
    }

    private void initView() {
        mTvShareToCompanyCircle = findViewById(R.id.tv_share_to_company_circle);//分享到公司圈
        mTvShareColleague = findViewById(R.id.tv_share_to_colleague);//分享给同事
        mTvShareToFriend = findViewById(R.id.tv_share_to_friend);//分享给好友
        mTvShareToSceneTimeline = findViewById(R.id.tv_share_to_scene_timeline);//分享到朋友圈 朋友圈
        mTvShareToWeChat = findViewById(R.id.tv_share_to_wechat_friends);//分享到微信 好友
        mTvShareCancel = findViewById(R.id.tv_share_cancel);//取消

        // Listeners are attached only after every view lookup above, since initListener
        // dereferences each field.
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
        // Dismissing first closes the sheet for every choice, including the WeChat branches that
        // return early when the app is absent.
        dismiss();

        int id = v.getId();
        // The colleague branch opens a single-member picker and sends the message from its
        // callback, so sending happens after the picker returns, not during this click.
        if (id == R.id.tv_share_to_company_circle) {
            //分享到公司圈
            shareToCompanyCircle();
        } else if (id == R.id.tv_share_to_colleague) {
            //分享给同事
            //选择一人
            JumpToOrganizationManage.selectSingleTeamSingleMember(activity, true, member -> sendMessage(member));
        } else if (id == R.id.tv_share_to_friend) {
            //分享给好友
            shareToMyFriend();
        } else if (id == R.id.tv_share_to_scene_timeline) {
            //分享到朋友圈 朋友圈
            if (!isWeChatInstall(v.getContext())) {
                // Without the app no share call is made; only the toast shows.
                ToastUtils.show("暂未发现该应用");
                return;
            }
            // The last argument selects the WeChat target: 1 here for the timeline, 0 in the
            // friends-chat branch below.
            shareUtil.shareToWX(infoBean.getUrl(), infoBean.getTitle(),
                    infoBean.getContent(),
                    infoBean.getLogo(),
                    1);
        } else if (id == R.id.tv_share_to_wechat_friends) {
            //分享到微信 好友
            if (!isWeChatInstall(v.getContext())) {
                ToastUtils.show("暂未发现该应用");
                return;
            }
            shareUtil.shareToWX(infoBean.getUrl(), infoBean.getTitle(),
                    infoBean.getContent(),
                    infoBean.getLogo(),
                    0);
        } else if (id == R.id.tv_share_cancel) {
            //关闭
            if (isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * 分享给好友
     */
    private void shareToMyFriend() {
        // Any exception is printed and swallowed; since the sheet is already dismissed, the tap
        // then ends with nothing on screen.
        try {
            Intent intent = new Intent();
            // The bean travels under "bean" with flag 1, and the target class from ModuleSelect is
            // passed separately to the activity's two-argument startActivity.
            intent.putExtra("bean", infoBean);
            intent.putExtra("flag", 1);
            activity.startActivity(intent, ModuleSelect.toMyFriendActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享到公司圈
     */
    private void shareToCompanyCircle() {
        try {
            Intent intent = new Intent(activity, ModuleSelect.toPublishMomentActivity());
            intent.putExtra("ext_member_type", infoBean.getIdType());
            // The URL picks which id goes along: a URL containing "information-list-app" with
            // query "id=42" sends extra "id" with the value BaseUtils.getUrlValue reads for "id",
            // and an "enterprise-index" URL sends its "productId" value as "firm_product_id". Any
            // other URL sends neither.
            if (infoBean.getUrl().contains("information-list-app")) {
                intent.putExtra("id", BaseUtils.getUrlValue(infoBean.getUrl(), "id"));
            } else if (infoBean.getUrl().contains("enterprise-index")) {
                //公司产品id
                intent.putExtra("firm_product_id", BaseUtils.getUrlValue(infoBean.getUrl(), "productId"));
            }
            intent.putExtra("url", infoBean.getUrl());
            intent.putExtra("content", infoBean.getContent());
            intent.putExtra("title", infoBean.getTitle());
            // The bean's logo is handed over under the key "image_result".
            intent.putExtra("image_result", infoBean.getLogo());
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the message payload with the sender's own avatar, name and id in the "Two" fields and
     * the picked member's in the plain fields, then sends it as notice type 11 with "[链接]" plus
     * the title as preview text.
     */
    private void sendMessage(OrganizationMember member) {
        CustomContent customContent = new CustomContent();
        customContent.setCompanyLogoUrlTwo(SharedUtils.getUserInfo().getUserLogo());
        customContent.setNoticeTitleTwo(SharedUtils.getUserName());
        customContent.setSenderIdTwo(SharedUtils.getUserId());
        customContent.setCompanyLogoUrl(member.getUserHeadUrl());
        customContent.setNoticeTitle(member.getUserName());
        // Appending "" turns the member's id into the string id the payload expects.
        customContent.setSenderId(member.getUserId() + "");
        customContent.setRightMouseEvent("false");
        customContent.setNoticeType(11);
        customContent.setNoticeContent("[链接]" + infoBean.getTitle());

        // The marker is added at most once: "a?id=5" becomes "a?id=5&isApp=true", and a second
        // colleague share finds it and leaves the URL as is.
        if (!infoBean.getUrl().contains("&isApp=true")) {
            infoBean.setUrl(infoBean.getUrl() + "&isApp=true");
        }

        // Sent as a private conversation to the picked member; the callback runs only after the
        // rich message is sent.
        SendMsgUtils.sendRichMsg(member.getUserId() + "", Conversation.ConversationType.PRIVATE, customContent, infoBean.getTitle(), infoBean.getContent(),
                infoBean.getLogo(), infoBean.getUrl(), "[链接]" + infoBean.getTitle(), "[链接]" + infoBean.getTitle(), message -> {
                    // Posting SEND_MESSAGE with flag true and the sent message lets EventBus
                    // subscribers elsewhere react to the new message.
                    EventBusMode eventBusMode = new EventBusMode(EventBusType.SEND_MESSAGE);
                    eventBusMode.setFlag(true);
                    eventBusMode.setMode(message);
                    EventBus.getDefault().post(eventBusMode);
                    ToastUtils.show("分享完成");
                });
    }

    /**
     * Scans every installed package for the exact name "com.tencent.mm"; a null list or no match
     * gives false.
     */
    public static boolean isWeChatInstall(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Renders the launcher drawable onto a bitmap of its intrinsic size, using ARGB_8888 unless
     * the drawable reports itself opaque, in which case RGB_565 is used.
     */
    private Bitmap drawableToBitmap() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_launcher_white);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()
                , drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Returns this so setData, setShareUtil and show can be chained.
     */
    public FirmChildWebViewShareDialog setData(FirmChildWebViewShareBean bean) {
        this.infoBean = bean;
        return this;
    }

    /**
     * Returns this for chaining, like setData.
     */
    public FirmChildWebViewShareDialog setShareUtil(ShareUtil shareUtil) {
        this.shareUtil = shareUtil;
        return this;
    }

}
