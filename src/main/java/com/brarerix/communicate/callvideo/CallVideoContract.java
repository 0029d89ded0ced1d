/*
 * Pairs the call screen view with a presenter whose only job is to start an outgoing video call.
 */
package com.brarerix.communicate.callvideo;

import com.brarerix.base.model.CustomContent;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 视屏
 */
public class CallVideoContract {


    interface View extends BaseView {

    }


    /**
     * sendVideo takes the target id and the payload sent along with the call.
     */
    interface Presenter extends BasePresenter<CallVideoContract.View> {
        /**
         * 发送视屏请求
         *
         * @param id
         * @param customContent
         */
        void sendVideo(String id, CustomContent customContent);

    }
}
