/*
 * Handles the result of a recall. It updates the chat row at the stored position in the activity's
 * adapter, redraws only that row, and posts a CHAT_LIST event on the default EventBus.
 */
package com.brarerix.oa.chat.activity.groupchat;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.oa.model.result.PrivateChat;

import io.rong.imlib.RongIMClient;
import io.rong.message.RecallNotificationMessage;

import org.greenrobot.eventbus.EventBus;

final class RecallNotificationCallback extends RongIMClient.ResultCallback<RecallNotificationMessage> {
    private final GroupChatActivity activity;
    private final int position;

    RecallNotificationCallback(GroupChatActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(RecallNotificationMessage recallNotificationMessage) {
        // The position was fixed when the callback was created, so it must still index the same
        // row when the result arrives.
        PrivateChat chat = this.activity.groupChatAdapter.getData().get(this.position);
        // mark the message as recalled
        chat.setMsgType(17);
        this.activity.groupChatAdapter.notifyItemChanged(this.position);
        EventBusMode mode = new EventBusMode(EventBusType.CHAT_LIST);
        EventBus.getDefault().post(mode);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
