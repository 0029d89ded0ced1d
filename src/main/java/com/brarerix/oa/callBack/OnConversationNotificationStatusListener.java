package com.brarerix.oa.callBack;

/**
 * Function:获取单群聊会话消息免打扰状态接口
 */
public interface OnConversationNotificationStatusListener<T> {
    /**
     * 返回结果成功
     *
     * @param data 数据
     */
    void onSuccess(T data);
}
