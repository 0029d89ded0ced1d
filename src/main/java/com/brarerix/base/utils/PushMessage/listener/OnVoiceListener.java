/*
 * Callback for sending a voice message: the Message on success, or the Rong IM error code on
 * failure.
 */
package com.brarerix.base.utils.PushMessage.listener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 发送语音消息的回调
 */
public interface OnVoiceListener {
    void onSucces(Message message);

    void onFailure(RongIMClient.ErrorCode errorCode);
}
