package com.brarerix.oa.chat;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Function:播放语音的监听
 */
public interface OnVoiceListener {
    /**
     *
     * @param errorCode  返回的错误码
     */
    void onFailure(RongIMClient.ErrorCode errorCode);

    /**
     *
     * @param message  返回的相关消息model
     */
    void onSucces(Message message);
}
