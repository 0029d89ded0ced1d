/*
 * Empty view and presenter interfaces that bind the reminder-detail screen to the base MVP types.
 */
package com.brarerix.esp.message.message_remind_detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MessageRemindDetailContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }

}
