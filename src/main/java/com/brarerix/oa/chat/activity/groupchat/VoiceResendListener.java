/*
 * Forwards a successful voice send to GroupChatActivity.reSend with the stored row position, the
 * old message id and the newly sent message. Failures are ignored.
 */
package com.brarerix.oa.chat.activity.groupchat;

import com.brarerix.base.utils.PushMessage.listener.OnVoiceListener;
import com.brarerix.oa.model.result.PrivateChat;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

final class VoiceResendListener implements OnVoiceListener {
    private final GroupChatActivity activity;
    private final int position;
    private final PrivateChat privateChat;

    VoiceResendListener(GroupChatActivity activity, int position, PrivateChat privateChat) {
        this.activity = activity;
        this.position = position;
        this.privateChat = privateChat;
    }

    @Override
    public void onSucces(Message message) {
        // The id is read from privateChat when the callback fires, not when the listener was
        // built.
        this.activity.reSend(this.position, this.privateChat.getMessageId(), message);
    }

    @Override
    public void onFailure(RongIMClient.ErrorCode errorCode) {
    }
}
