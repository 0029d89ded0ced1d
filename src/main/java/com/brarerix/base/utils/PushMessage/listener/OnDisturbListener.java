/*
 * Callback that receives a conversation's Rong IM notification status after do-not-disturb is set.
 */
package com.brarerix.base.utils.PushMessage.listener;

import io.rong.imlib.model.Conversation;

/**
 * 设置免打扰后的回调，返回会话当前的提醒状态
 */
public interface OnDisturbListener {
    void onSuccess(Conversation.ConversationNotificationStatus status);
}
