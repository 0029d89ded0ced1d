/*
 * Contract between the forward-mail screen and its presenter: the presenter sends the request and
 * reports success to the view.
 */
package com.evlelor.activity.transmit_mailbox;

import com.evlelor.model.Request.TransmitParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * @Description 转发邮件
 */


public class TransmitMailboxContract {
    interface View extends BaseView {
        void transmitSuccess();
    }
    interface Presenter extends BasePresenter<View> {
        void transmit(TransmitParams transmitParams);
    }
}
