/*
 * Declares the contract between the group chat screen and its presenter. The presenter interface
 * lists the requests the screen makes: loading messages, drafts, member details and group info,
 * and sending images, locations, calls and read receipts. The view interface lists the callbacks
 * through which results come back. Several requests pair with callbacks by name, such as
 * getGroupInfo with getGroupInfoSuccess and getGroupInfoFailure, or deleteGroupMessage with
 * deleteGroupMessageSuccess.
 */
package com.brarerix.oa.chat.activity.groupchat;

import android.net.Uri;

import com.brarerix.base.model.ChatListDataRequest;
import com.brarerix.base.model.ChatListDataResult;
import com.brarerix.base.model.CustomContent;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.PushMessage.listener.OnSendSuccessListener;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.group.ChatMode;
import com.brarerix.oa.model.request.group.DeleteGroupMessageDTO;
import com.brarerix.oa.model.result.PrivateChat;
import com.brarerix.oa.model.result.group.GroupInfo;
import com.brarerix.oa.model.result.group.GroupMemberInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class GroupChatContract {
    /**
     * Callbacks the presenter uses to hand results to the screen. Only group info has a failure
     * callback here, carrying the HttpFailure, so other requests have no failure path through this
     * interface.
     */
    interface View extends BaseView {

        /**
         * 获取群聊内容成功
         */
        void onSucceed(List<PrivateChat> privateChats);

        /**
         * 获取草稿信息
         */
        void setDraftMsg(String draftMsg);

        /**
         * 根据根据数据，获取聊天所有人员的信息
         */
        void queryUserInfoByIdSuccess(List<ChatListDataResult> chatListDataResults);


        /**
         * 发送定位信息成功
         */
        void sendLocationSucceed(Message message, String imgName,boolean isReSend);

        /**
         * 群聊分类获取成功
         */
        void selectClassifySucceed(boolean isSelect, List<ChatMode> modes);

        /**
         * Receives the messages sent after a given time. isFirst has the same meaning as the flag
         * of getAfterMessagesBySentTime: it tells the first load on entering the screen apart from
         * later ones.
         */
        void getAfterMessagesBySentTimeSuccess(boolean isFirst, List<PrivateChat> list);

        /**
         * Like getAfterMessagesBySentTimeSuccess, this callback takes an isFirst flag, so the
         * screen can tell which load a save belongs to.
         */
        void saveSuccess(boolean isFirst);


        /**
         * 删除店群消息多天消息成功
         */
        void deleteGroupMessageSuccess();


        /**
         * 获取群聊信息成功
         */
        void getGroupInfoSuccess(GroupInfo groupInfo);

        /**
         * 获取群聊信息失败
         */
        void getGroupInfoFailure(HttpFailure httpFailure);

        /**
         * 获取群成员信息（带部门标签的）成功
         */
        void getGroupMemberInfoSuccess(List<GroupMemberInfo> groupMemberInfos);

    }

    /**
     * Requests issued by the screen. Every one returns void except playVoice, which returns an
     * Android view directly. The two checkBigImg overloads take either a single URL or a list of
     * URLs plus a video URL. getConversationList receives the SmartRefreshLayout itself alongside
     * the last message id and page size.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 获取草稿信息
         */
        void getDraftMsg(Conversation.ConversationType conversationType, String targetId);

        /**
         * 根据数据，获取聊天所有人员的信息
         */
        void queryUserInfoById(List<ChatListDataRequest> chatListDataRequests);


        /**
         * 发送本地图片
         */
        void sendImg(CustomContent customContent, String localPath, Uri imgUri, Uri videoUri, boolean isVideo, OnSendSuccessListener onSendSuccessListener);


        /**
         * 发送定位信息
         */
        void sendLocation(CustomContent customContent, String targetId, double latitude, double longitude, String address, Uri uri,String mSimpleName,boolean isReSend);

        /**
         * 查看小图
         */
        void checkBigImg(String imgUrl);

        /**
         * 查看大图
         */
        void checkBigImg(ArrayList<String> imgUrls, String videoUrl);

        /**
         * 打开地图
         */
        void openLocation(String imgUrl, String locationAddress, double locationLatitude, double locationLongitude, String locationName);


        /**
         * 播放语音
         */
        android.view.View playVoice(boolean isLeftPlay, android.view.View animationViews, android.view.View animationView, String filePath);


        /**
         * 保存草稿
         */
        void saveTextMessageDraft(Conversation.ConversationType conversationType, String targetId, String content);

        /**
         * 查询用户信息
         */
        void queryUserInfo(String targetId);

        /**
         * 获取群聊内容
         */
        void getConversationList(SmartRefreshLayout smartRefreshLayout, String targetId, int mLastMessageId, int providerRequestSize);


        /**
         * 点击群聊分类
         */
        void clickSelectClassify(boolean isSelect);

        /**
         * 获取以获取的消息对象获后面更多的消息(所有东西都加在mPrivateChats)
         * <p>
         * isFirst : 是否初次进入刚好是否到底部
         */
        void getAfterMessagesBySentTime(boolean isFirst, String targetId, long sentTime, int crossSize);



        /**
         * 删除群消息多天消息
         */
        void deleteGroupMessage(DeleteGroupMessageDTO deleteGroupMessageDTO);


        /**
         * 发送已读回执
         */
        void sendReadReceiptResponse(String targetId, List<Message> messages);

        /**
         * 发送语音通话
         */
        void sendVoiceCall(String targetId, CustomContent customContent);

        /**
         * 发送视频通话
         */
        void sendVideoCall(String targetId);


        /**
         * 获取群聊信息
         */
        void getGroupInfo(String groupId);

        /**
         * 获取群聊成员信息
         */
        void getGroupMemberInfo(String groupId);



    }
}
