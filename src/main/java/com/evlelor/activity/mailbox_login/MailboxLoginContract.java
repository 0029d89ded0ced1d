/*
 * Declares the single callback the login view receives after binding, and the presenter call that
 * starts the binding and carries the change flag.
 */
package com.evlelor.activity.mailbox_login;

import com.evlelor.model.Request.BindEmailParams;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MailboxLoginContract {

    interface View extends BaseView {
        //绑定邮箱成功
        void success();
    }

    interface Presenter extends BasePresenter<View> {
        //绑定邮箱
        void bindEmail(BindEmailParams params, boolean isChangeMailbox);
    }
}
