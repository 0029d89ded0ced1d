/*
 * Presenter for the reminder-detail screen; it adds nothing to BasePresenterImpl.
 */
package com.brarerix.esp.message.message_remind_detail;

import com.brarerix.mvp.BasePresenterImpl;

public class MessageRemindDetailPresenter extends BasePresenterImpl<MessageRemindDetailContract.View> implements MessageRemindDetailContract.Presenter {
}
