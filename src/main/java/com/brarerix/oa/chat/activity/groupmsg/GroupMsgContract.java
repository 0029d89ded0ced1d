package com.brarerix.oa.chat.activity.groupmsg;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.GroupMemberPageVO;
import com.brarerix.oa.model.result.group.GroupInfo;
import com.brarerix.oa.model.result.group.GroupMemberInfo;

import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Contract for the group info screen. The presenter does all requests and reports results only
 * through the View methods below.
 */
public class GroupMsgContract {

    interface View extends BaseView {
        void getGroupMsgSuccess(GroupInfo groupInfo);

        void getGroupMemberInfoSuccess(List<GroupMemberInfo> data);

        void changeGroupPhotoSuccess(String groupPhotoUrl);

        /**
         * Receives the opposite of the value that was sent, so the view can put its address-book
         * switch back after a failed save.
         */
        void saveAddressBookFailure(boolean addressBook);

        /**
         * Receives the status that PushUtils reports back, not the one that was requested.
         */
        void setNotification(Conversation.ConversationNotificationStatus notificationStatus);

        void setMsgTop(boolean top);

        void clearChatRecordSuccess();

        void exitGroupSuccess();

        void dismissGroupSuccess();

        /**
         * Receives a single page of up to 3000 members. See GroupMsgPresenter.getAllGroupMember.
         */
        void getAllGroupMemberSuccess(GroupMemberPageVO data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取群资料
         * @param groupId 群id
         * @param showProgress 是否显示loading框
         */
        void getGroupMsg(String groupId, boolean showProgress);

        /**
         * 获取群成员信息
         * @param groupId 群id
         */
        void getGroupMemberInfo(String groupId);

        /**
         * 修改群图标
         * @param groupId 群id
         * @param url 群图标url
         */
        void changeGroupPhoto(String groupId, String url);

        /**
         * 保存/取消保存群聊到通讯录
         * @param groupId 群id
         * @param addressBook 是否保存群聊
         */
        void saveAddressBook(String groupId, boolean addressBook);

        /**
         * 开启/关闭消息免打扰
         * @param disturbingStatus true正常通知（关闭免打扰），false开启免打扰
         * @param groupId 群id
         */
        void setDisturbingStatus(boolean disturbingStatus, String groupId);

        /**
         * 设置/取消消息置顶
         * @param top true设置、false取消
         * @param groupId 群id
         */
        void setMsgTop(boolean top, String groupId);

        /**
         * 清空聊天记录
         * @param targetId 群id
         */
        void clearChatRecord(String targetId);

        /**
         * 退群
         * @param groupId 群id
         */
        void exitGroup(String groupId);

        /**
         * 解散群
         * @param groupId 群id
         */
        void dismissGroup(String groupId);

        /**
         * 获取群全部人员信息
         * @param groupId 群id
         */
        void getAllGroupMember(String groupId);
    }
}
