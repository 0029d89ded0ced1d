/*
 * Callback with one method that receives whether pinning or unpinning succeeded.
 */
package com.brarerix.base.utils.PushMessage.listener;

/**
 * 置顶或取消置顶后的回调
 */
public interface OnTopListener {
    void onSuccess(boolean success);
}
