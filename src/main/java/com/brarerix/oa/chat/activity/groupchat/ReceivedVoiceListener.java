/*
 * Receives group chat messages through the voice listener callback and forwards each one to the
 * activity that created it. Error callbacks do nothing, so a failed receive leaves the chat
 * unchanged.
 */
package com.brarerix.oa.chat.activity.groupchat;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.PushMessage.listener.OnVoiceListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

final class ReceivedVoiceListener implements OnVoiceListener {
    /**
     * Held by a strong reference for as long as this listener lives.
     */
    private final GroupChatActivity activity;

    ReceivedVoiceListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Plays the message sound first, then passes the received message to upPrivateChatData.
     */
    @Override
    public void onSucces(Message message) {
        BaseUtils.playMessageVoice(this.activity.getContext());
        this.activity.upPrivateChatData(message);
    }

    @Override
    public void onFailure(RongIMClient.ErrorCode errorCode) {
    }
}
