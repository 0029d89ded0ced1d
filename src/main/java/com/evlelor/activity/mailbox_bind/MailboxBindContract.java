/*
 * Empty view and presenter interfaces that tie this screen to the MVP base.
 */
package com.evlelor.activity.mailbox_bind;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MailboxBindContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
