/*
 * Callback with a single no-argument method, called after a message is deleted.
 */
package com.brarerix.base.utils.PushMessage.listener;

/**
 * 删除消息成功的回调
 */
public interface OnDelMessageListener {
    void onSuccess();
}
