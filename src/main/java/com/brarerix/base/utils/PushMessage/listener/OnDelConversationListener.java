/*
 * Callback with one method that receives whether removing the conversation succeeded.
 */
package com.brarerix.base.utils.PushMessage.listener;

/**
 * 移除会话的回调
 */
public interface OnDelConversationListener {
    void onSuccess(boolean success);
}
