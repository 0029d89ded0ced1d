/*
 * Callback with one method that receives whether clearing the unread state succeeded.
 */
package com.brarerix.base.utils.PushMessage.listener;

/**
 * 清除会话未读状态的回调
 */
public interface OnClearMessagesUnreadListener {
    void onSuccess(boolean success);
}
