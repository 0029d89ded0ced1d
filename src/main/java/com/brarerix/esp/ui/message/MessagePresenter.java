/*
 * Backs the message list screen. It hands mute, pin and unread-clearing actions for a conversation
 * to PushUtils, turns a tapped conversation into an Intent for a chat or reminder screen, and runs
 * HttpClient requests for a user card, a team-membership check, the latest unread notice and the
 * newest user notification. Every method reads mView, inherited from BasePresenterImpl, for its
 * context or net tag, so a view must be attached before any call. Results go back either to the
 * listener the caller passes in or to callbacks on the view.
 */
package com.brarerix.esp.ui.message;

import android.content.Intent;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.GroupInform;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.PushMessage.Extra;
import com.brarerix.base.utils.PushMessage.LatestMessage;
import com.brarerix.base.utils.PushMessage.MsgContent;
import com.brarerix.base.utils.PushMessage.PushUtils;
import com.brarerix.base.utils.PushMessage.listener.OnDelConversationListener;
import com.brarerix.base.utils.PushMessage.listener.OnDisturbListener;
import com.brarerix.base.utils.PushMessage.listener.OnTopListener;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.address.jointeamapply.JoinTeamApplyActivity;
import com.brarerix.common.relevance_team.relevance_team_apply_for.RelevanceTeamApplyForActivity;
import com.brarerix.esp.message.approve_remind.ApproveRemindActivity;
import com.brarerix.esp.message.career_social.CareerSocialRemindActivity;
import com.brarerix.esp.message.clock_in.ClockInRemindActivity;
import com.brarerix.esp.message.crm_remind.CRMRemindActivity;
import com.brarerix.esp.message.depend.DependMessageActivity;
import com.brarerix.esp.message.field_sign_in_remind.FieldSignInRemindActivity;
import com.brarerix.esp.message.firm_remind.FirmRemindActivity;
import com.brarerix.esp.message.green_through_trian.GreenThroughTrainMessageActivity;
import com.brarerix.esp.message.group_inform.GroupInformActivity;
import com.brarerix.esp.message.hrm_receive_offer_remind.HrmReceiveOfferRemindActivity;
import com.brarerix.esp.message.intelligence_performance.IntelligencePerformanceActivity;
import com.brarerix.esp.message.invite_join_team.InviteJoinTeamActivity;
import com.brarerix.esp.message.join_team_remind.JoinTeamRemindActivity;
import com.brarerix.esp.message.mailbox_msg.MailboxMsgActivity;
import com.brarerix.esp.message.meeting_remind.MeetingActivity;
import com.brarerix.esp.message.message_remind_detail.RemindDetailIntentBean;
import com.brarerix.esp.message.notice_remind.NoticeActivity;
import com.brarerix.esp.message.oa_remind.OaRemindActivity;
import com.brarerix.esp.message.oa_task.OATaskActivity;
import com.brarerix.esp.message.plat_ai.PlatAIRemindActivity;
import com.brarerix.esp.message.plat_plan.PlatPlanRemindActivity;
import com.brarerix.esp.message.plat_schedule.PlatScheduleRemindActivity;
import com.brarerix.esp.message.plat_task.PlatTaskRemindActivity;
import com.brarerix.esp.message.plat_warn.PlatWarnRemindActivity;
import com.brarerix.esp.message.relevance_team_inform.RelevanceTeamInformActivity;
import com.brarerix.esp.message.report_remind.ReportRemindActivity;
import com.brarerix.esp.message.sys_remind.SystemRemindActivity;
import com.brarerix.esp.message.yc_system_msg.YCSystemMsgActivity;
import com.brarerix.esp.model.Result.MessageNotice;
import com.brarerix.esp.model.Result.UserNotificationBean;
import com.brarerix.hrm.okr.message.OkrMessageActivity;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.chat.activity.groupchat.GroupChatActivity;
import com.brarerix.oa.chat.activity.singlechat.SingleChatActivity;
import com.brarerix.oa.model.result.SingleChatUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

public class MessagePresenter extends BasePresenterImpl<MessageContract.View> implements MessageContract.Presenter {
    /**
     * Passes the conversation type, target id and current notification status to PushUtils
     * unchanged. The caller learns the outcome only through the listener.
     */
    @Override
    public void setDisturbing(LatestMessage message, OnDisturbListener listener) {
        /** 修改消息提醒类型 */
        PushUtils.setNoDisturb(message.getConversationType(), message.getTargetId(), message.getNotificationStatus(), listener);
    }

    /**
     * Unlike the other two PushUtils calls here, this one also passes mView's net tag, so it needs
     * an attached view.
     */
    @Override
    public void setTop(LatestMessage message, boolean isTop, OnTopListener listener) {
        /** 设置单聊和群聊会话置顶与取消置顶*/
        PushUtils.setTopOrCancelTop(mView.getNetTag(), message.getConversationType(), message.getTargetId(), isTop, listener);
    }

    /**
     * Delegates to PushUtils with only the conversation type and target id, and reports the
     * outcome through the listener.
     */
    @Override
    public void del(LatestMessage message, OnDelConversationListener listener) {
        /** 清除某个会话的未读消息数 */
        PushUtils.clearMessagesUnreadStatus(message.getConversationType(), message.getTargetId(), listener);
    }

    /**
     * Real private messages open GroupChatActivity when the conversation type value is 3, and
     * SingleChatActivity otherwise. Every other message opens the reminder screen chosen by the
     * suffix of its targetId. If no screen matches, nothing happens. If the group message type is
     * 15 or 16, a confirm dialog is shown instead of starting the activity.
     */
    @Override
    public void goSecondPage(BaseQuickAdapter adapter, LatestMessage message, int position) {
        // Compared with the sender of the latest message, this picks which title and logo fields
        // of the extra are shown.
        String userId = SharedUtils.getUserId();
        String targetUserId = message.getSenderUserId();
        Intent intent = null;
        // Chooses between the two paths. Only the chat path fills title, logo and group fields,
        // and only the reminder path fills type and toString.
        boolean isRealPrivate = message.isRealPrivate();
        // Stays empty unless targetId contains a bar. An empty type matches no case in the second
        // switch, which leaves intent null.
        String type = "";
        // Stays "" on the chat path, so chat screens receive an empty "bean" extra. The reminder
        // path overwrites it with the JSON of a RemindDetailIntentBean.
        String toString = "";
        Integer add_team_type = null;
        String logoUrl = null;
        String noticeTitle = null;
        // Stays 0 unless an RC:InfoNtf extra supplies a value, so the final 15/16 check can only
        // fire for that object name.
        int groupMessageType = 0;
        if (isRealPrivate) {
            // File and image messages read getmExtra; every other type reads getExtra. An object
            // name not listed leaves title, logo and group type null and groupMessageType 0.
            switch (message.getObjectName()){
                case "RC:TxtMsg":
                    // An empty extra is replaced by "{}" because Gson returns null for empty
                    // input, and the next line would then throw. With "{}", Gson returns an Extra
                    // whose fields are unset, so group type, logo and title simply come out null.
                    Extra extra = new Gson().fromJson(TextUtils.isEmpty(message.getExtra()) ? "{}" : message.getExtra(), Extra.class);
                    add_team_type = extra.getGroupType();
                    // Example: userId "u1" with sender "u1" takes getCompanyLogoUrl and
                    // getNoticeTitle; with sender "u2" it takes the "Two" getters.
                    // TextUtils.equals also treats two nulls as equal, which selects the first
                    // pair.
                    if (TextUtils.equals(userId, targetUserId)){
                        logoUrl = extra.getCompanyLogoUrl();
                        noticeTitle = extra.getNoticeTitle();
                    }else {
                        logoUrl = extra.getCompanyLogoUrlTwo();
                        noticeTitle = extra.getNoticeTitleTwo();
                    }
                    break;
                case "RC:FileMsg":
                    Extra extra1 = new Gson().fromJson(TextUtils.isEmpty(message.getmExtra()) ? "{}" : message.getmExtra(), Extra.class);
                    add_team_type = extra1.getGroupType();
                    if (TextUtils.equals(userId, targetUserId)){
                        logoUrl = extra1.getCompanyLogoUrl();
                        noticeTitle = extra1.getNoticeTitle();
                    }else {
                        logoUrl = extra1.getCompanyLogoUrlTwo();
                        noticeTitle = extra1.getNoticeTitleTwo();
                    }
                    break;
                case "RC:VcMsg":
                    Extra extra2 = new Gson().fromJson(TextUtils.isEmpty(message.getExtra()) ? "{}" : message.getExtra(), Extra.class);
                    add_team_type = extra2.getGroupType();
                    if (TextUtils.equals(userId, targetUserId)){
                        logoUrl = extra2.getCompanyLogoUrl();
                        noticeTitle = extra2.getNoticeTitle();
                    }else {
                        logoUrl = extra2.getCompanyLogoUrlTwo();
                        noticeTitle = extra2.getNoticeTitleTwo();
                    }
                    break;
                case "RC:ImgMsg":
                    Extra extra3 = new Gson().fromJson(TextUtils.isEmpty(message.getmExtra()) ? "{}" : message.getmExtra(), Extra.class);
                    add_team_type = extra3.getGroupType();
                    if (TextUtils.equals(userId, targetUserId)){
                        logoUrl = extra3.getCompanyLogoUrl();
                        noticeTitle = extra3.getNoticeTitle();
                    }else {
                        logoUrl = extra3.getCompanyLogoUrlTwo();
                        noticeTitle = extra3.getNoticeTitleTwo();
                    }
                    break;
                case "RC:ImgTextMsg":
                    Extra extra4 = new Gson().fromJson(TextUtils.isEmpty(message.getExtra()) ? "{}" : message.getExtra(), Extra.class);
                    add_team_type = extra4.getGroupType();
                    if (TextUtils.equals(userId, targetUserId)){
                        logoUrl = extra4.getCompanyLogoUrl();
                        noticeTitle = extra4.getNoticeTitle();
                    }else {
                        logoUrl = extra4.getCompanyLogoUrlTwo();
                        noticeTitle = extra4.getNoticeTitleTwo();
                    }
                    break;
                case "RC:LBSMsg":
                    Extra extra5 = new Gson().fromJson(TextUtils.isEmpty(message.getExtra()) ? "{}" : message.getExtra(), Extra.class);
                    add_team_type = extra5.getGroupType();
                    if (TextUtils.equals(userId, targetUserId)){
                        logoUrl = extra5.getCompanyLogoUrl();
                        noticeTitle = extra5.getNoticeTitle();
                    }else {
                        logoUrl = extra5.getCompanyLogoUrlTwo();
                        noticeTitle = extra5.getNoticeTitleTwo();
                    }
                    break;
                // Makes no sender comparison and always takes the first logo and title fields.
                case "RC:RcNtf":
                    Extra extra6 = new Gson().fromJson(TextUtils.isEmpty(message.getExtra()) ? "{}" : message.getExtra(), Extra.class);
                    add_team_type = extra6.getGroupType();
                    logoUrl = extra6.getCompanyLogoUrl();
                    noticeTitle = extra6.getNoticeTitle();
                    break;
                // The only case that sets groupMessageType. It drives the dismissed-group check after the
                // switch.
                case "RC:InfoNtf":
                    // Parsed as GroupInform instead of Extra. The group's url and name become the
                    // chat logo and title.
                    GroupInform groupInform = new Gson().fromJson(TextUtils.isEmpty(message.getExtra()) ? "{}" : message.getExtra(), GroupInform.class);
                    add_team_type = groupInform.getGroupType();
                    logoUrl = groupInform.getGroupUrl();
                    noticeTitle = groupInform.getGroupName();
                    groupMessageType = groupInform.getGroupMessageType();
                    break;
            }
            // 3 = 群聊
            if (message.getConversationType().getValue() == 3) {
                // add_team_type can be null when the object name matched no case.
                intent = new Intent(mView.getContext(), GroupChatActivity.class);
                intent.putExtra("group_type", add_team_type);
                // getUnreadMessageCount is read from the list item at tap time.
                intent.putExtra("num", message.getUnreadMessageCount()); // 统计当前群聊有多少未读消息
                intent.putExtra("flag", groupMessageType);
            } else {
                intent = new Intent(mView.getContext(), SingleChatActivity.class);
            }
            // Both chat screens receive the notification status value, the list position, target
            // id, title and logo. Title and logo may be null.
            intent.putExtra("type", message.getNotificationStatus().getValue());
            intent.putExtra("position",position);
            intent.putExtra("id", message.getTargetId());
            intent.putExtra("name", noticeTitle);
            intent.putExtra("path", logoUrl);
        } else {
            // Writes "{}" back into the message object itself, so the list item is changed in
            // place. Gson then yields a MsgContent instead of null.
            if (TextUtils.isEmpty(message.getContent()))
                message.setContent("{}");
            MsgContent msgContent = new Gson().fromJson(message.getContent(), MsgContent.class);
            // The toast only warns. Routing goes on, and the bean is built with the empty business
            // code.
            if (TextUtils.isEmpty(msgContent.getBusinessCode()))
                ToastUtils.show("businessCode值为空");

            String targetId = message.getTargetId();

            // Example: targetId "sys|0x12" has its bar at index 3. The substring keeps "|0x12",
            // bar included, which matches the MeetingActivity case. With a second bar, as in
            // "a|0x12|b", everything from the first bar on is kept ("|0x12|b"), which matches
            // nothing.
            if (!TextUtils.isEmpty(targetId) && targetId.contains("|")) {
                type = targetId.substring(targetId.indexOf("|"));
            }
            // Any suffix not listed leaves intent null. "|0x31" and "|0x42" open the same
            // CareerSocialRemindActivity. "|0x002" and "|0x003" share OaRemindActivity and differ
            // only by the type extra, 1 or 2.
            switch (type) {
                case "|0x101":
                    //加入群申请
                    intent = new Intent(mView.getContext(), RelevanceTeamApplyForActivity.class);
                    break;
                case "|0x102":
                    //加入群通知
                    intent = new Intent(mView.getContext(), RelevanceTeamInformActivity.class);
                    break;
                case "|0x001":
                    //OKR
                    intent = new Intent(mView.getContext(), OkrMessageActivity.class);
                    break;
                case "|0x002":
                    //日常报销审批 1
                    intent = new Intent(mView.getContext(), OaRemindActivity.class);
                    intent.putExtra("type", 1);
                    break;
                case "|0x003":
                    //日常报销审批 2
                    intent = new Intent(mView.getContext(), OaRemindActivity.class);
                    intent.putExtra("type", 2);
                    break;
                case "|0x09":
                    //加入群关联通知
                    intent = new Intent(mView.getContext(), JoinTeamRemindActivity.class);
                    break;
                case "|0x08":
                    //邀请加入群
                    intent = new Intent(mView.getContext(), InviteJoinTeamActivity.class);
                    break;
                case "|0x03":
                    //审批
                    intent = new Intent(mView.getContext(), ApproveRemindActivity.class);
                    break;
                case "|0x004":
                    intent = new Intent(mView.getContext(), DependMessageActivity.class);
                    break;
                case "|0x12":
                    //会议提醒
                    intent = new Intent(mView.getContext(), MeetingActivity.class);
                    break;
                case "|0x13":
                    //待办事项
                    intent = new Intent(mView.getContext(), OATaskActivity.class);
                    break;
                case "|0x37":
                    //计划
                    intent = new Intent(mView.getContext(), PlatPlanRemindActivity.class);
                    break;
                case "|0x38":
                    //公司
                    intent = new Intent(mView.getContext(), FirmRemindActivity.class);
                    break;
                case "|0x35":
                    //外勤
                    intent = new Intent(mView.getContext(), FieldSignInRemindActivity.class);
                    break;
                case "|0x31":
                    //生涯社交
                    intent = new Intent(mView.getContext(), CareerSocialRemindActivity.class);
                    break;
                case "|0x36":
                    //AI消息提醒
                    intent = new Intent(mView.getContext(), PlatAIRemindActivity.class);
                    break;
                case "|0x11":
                    //系统提醒
                    intent = new Intent(mView.getContext(), SystemRemindActivity.class);
                    break;
                case "|0x04":
                    //汇报
                    intent = new Intent(mView.getContext(), ReportRemindActivity.class);
                    break;
                case "|0x27":
                    intent = new Intent(mView.getContext(), YCSystemMsgActivity.class);
                    break;
                case "|0x005":
                    //绿色通道
                    intent = new Intent(mView.getContext(), GreenThroughTrainMessageActivity.class);
                    break;
                case "|0x06":
                    //通知
                    intent = new Intent(mView.getContext(), NoticeActivity.class);
                    break;
                case "|0x07":
                    //加入群关联审批
                    intent = new Intent(mView.getContext(), JoinTeamApplyActivity.class);
                    break;
                case "|0x28":
                    intent = new Intent(mView.getContext(), PlatTaskRemindActivity.class);
                    break;
                case "|0x29":
                    intent = new Intent(mView.getContext(), PlatScheduleRemindActivity.class);
                    break;
                case "|0x43":
                    //智能绩效考核消息
                    intent = new Intent(mView.getContext(), IntelligencePerformanceActivity.class);
                    break;
                case "|0x26":
                    //群动态
                    intent = new Intent(mView.getContext(), GroupInformActivity.class);
                    break;
                case "|0x22":
                    //CRM
                    intent = new Intent(mView.getContext(), CRMRemindActivity.class);
                    break;
                case "|0x42":
                    //创业创新消息
                     intent = new Intent(mView.getContext(), CareerSocialRemindActivity.class);
                    break;
                case "|0x52":
                    //预警信息
                    intent = new Intent(mView.getContext(), PlatWarnRemindActivity.class);
                    break;
                case "|0x50":
                    //OFFER消息
                    intent = new Intent(mView.getContext(), HrmReceiveOfferRemindActivity.class);
                    break;
                case "|0x41":
                    //打卡通知
                    intent = new Intent(mView.getContext(), ClockInRemindActivity.class);
                    break;
                case "|0x44":
                    //邮箱消息
                    intent = new Intent(mView.getContext(), MailboxMsgActivity.class);
                    break;
            }
            // Built and serialized even when no case matched and intent is null. Its JSON is the
            // "bean" extra the reminder screens receive.
            RemindDetailIntentBean bean = new RemindDetailIntentBean();
            bean.setTitle(msgContent.getImTitle());
            bean.setBusinessCode(msgContent.getBusinessCode());
            bean.setTargetId(message.getTargetId());
            bean.setConversationType(message.getConversationType());
            bean.setNotificationStatus(message.getNotificationStatus());
            toString = GsonUtils.toString(bean);
        }
        // Null only on the reminder path when the suffix matched no case.
        if (intent != null) {
            // 15、16：群已解散
            if (groupMessageType == 15 || groupMessageType == 16) {
                DialogUtils.showWarningDialog(mView.getContext(), "该群已解散确定删除该群组", "确定",()->(mView).dismissGroup(message,adapter,position));
            }else {
                // Holds the bean JSON for reminder screens and "" for chat screens.
                intent.putExtra("bean", toString);
                mView.getContext().startActivity(intent);
            }

        }
    }

    /**
     * Looks up card info for the current user id and the target user id, with a progress indicator
     * on the view's context. A response with null data returns silently and calls neither listener
     * method. Only a request failure calls onFailure.
     */
    @Override
    public void queryUserInfo(String targetUserId, OnQueryUserInfoListener listener) {
        // The anonymous TypeToken subclass keeps the generic type Response<SingleChatUserInfo>, so
        // the payload is deserialized as SingleChatUserInfo rather than an untyped map.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<SingleChatUserInfo>>() {
        }.getType(), (request, response) -> {
            if (response.getData() == null) {
                return;
            }
            listener.onSuccess(response.getData());
        }).onFailure(failure -> listener.onFailure())
                .url("https://api.service.example/api-im/v1/im/user/queryCardcase")
                .showProgress(mView.getContext())
                .get(SharedUtils.getUserId(), targetUserId);
    }

    /**
     * The Boolean data, possibly null, goes straight to the view. No onFailure is chained here, so
     * a failed request produces no view callback from this method.
     */
    @Override
    public void checkUserWhetherJoinTeam() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (request, response) -> mView.checkUserWhetherJoinTeamSuccess(response.getData()))
                .url("https://api.service.example/api-sso/v1/sso/join/checkOutOfMessasgeFlow")
                .get();
    }

    /**
     * A failure is reported as onSuccess(null), so the view's onSuccess must handle null both for
     * a failure and for an empty payload.
     */
    @Override
    public void getUnReadNoticeList() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MessageNotice>>() {
        }.getType(), (request, response) -> mView.onSuccess(response.getData()))
                .onFailure(failure -> mView.onSuccess(null))
                .url("https://api.service.example/api-notice/v1/oa/notice/getLatestUnReadNotice")
                .get();
    }

    /**
     * Follows the same pattern: a failure is reported as requestUserNotificationSuccess(null), and
     * the view cannot tell it apart from a null payload.
     */
    @Override
    public void requestUserNotification() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<UserNotificationBean>>() {
        }.getType(), (request, response) -> mView.requestUserNotificationSuccess(response.getData()))
                .onFailure(failure -> mView.requestUserNotificationSuccess(null))
                .url("https://api.service.example/api-wes/wes/userNotification/getNewUserNotification")
                .get();
    }
}
