/*
 * Callback with one method that receives the Rong IM Message after a send attempt.
 */
package com.brarerix.base.utils.PushMessage.listener;

import io.rong.imlib.model.Message;

/**
 * 发送消息的回调（发送失败时也回调，带回该消息）
 */
public interface OnSendSuccessListener {
    void onSuccess(Message message);
}
