/*
 * Pairs the notice screen with its presenter: the presenter exposes one fetch call and reports the
 * result, or null on failure, through the view.
 */
package com.brarerix.esp.message.user_notification;

import com.brarerix.esp.model.Result.UserNotificationBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 用户告知书
 */
public class UserNotificationDetailContract {

    interface View extends BaseView {
        void requestUserNotificationSuccess(UserNotificationBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        void requestUserNotification();
    }
}
