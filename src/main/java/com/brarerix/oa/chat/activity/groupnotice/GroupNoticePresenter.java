/*
 * Publishes a group notice in two steps. It first sends the notice as a text message to the group
 * conversation, and then, inside that send callback, stores the notice on the server. The view is
 * told only once the server request succeeds.
 */
package com.brarerix.oa.chat.activity.groupnotice;

import com.brarerix.base.model.CustomContent;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.group.ChangeGroupNotice;
import com.google.gson.reflect.TypeToken;

import io.rong.imlib.model.Conversation;

public class GroupNoticePresenter extends BasePresenterImpl<GroupNoticeContract.View> implements GroupNoticeContract.Presenter {

    @Override
    public void submit(String groupId, String notice, String releaseNoticeName, String releaseNoticeLogoPath, CustomContent customContent) {
        // The message body is the notice prefixed by the "群公告:" label and a newline, e.g. notice
        // "hi" becomes the label, a line break, then "hi".
        customContent.setNoticeContent("群公告:" + "\n" + notice);
        // 1、发送群公告
        SendMsgUtils.sendTextMsg(String.valueOf(groupId), Conversation.ConversationType.GROUP, customContent, message -> {
            // 2、变更群资料
            ChangeGroupNotice groupNotice = new ChangeGroupNotice();
            groupNotice.setGroupId(groupId);
            groupNotice.setGroupNotice(notice);
            // submitSuccess gets the original notice and the message returned by the send, for the
            // activity to broadcast.
            HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(), (request, response) -> {
                mView.submitSuccess(notice, message);
            }).url("https://im-api.example/api-im/api/im/group/publishGroupNotice").showProgress(mView.getContext()).post(groupNotice);
        });
    }
}
