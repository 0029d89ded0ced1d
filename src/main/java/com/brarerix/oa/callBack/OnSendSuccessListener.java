package com.brarerix.oa.callBack;

import io.rong.imlib.model.Message;

/**
 * Called with the message once sending succeeds. There is no failure callback.
 */
public interface OnSendSuccessListener {


    /**
     * 发送成功
     * @param message 发送的消息
     */
    void onSuccess(Message message);

}
