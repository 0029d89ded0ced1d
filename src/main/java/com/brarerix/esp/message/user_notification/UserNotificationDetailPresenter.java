/*
 * Fetches the latest user notice with a single GET request and hands the response data to the
 * view.
 */
package com.brarerix.esp.message.user_notification;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.Result.UserNotificationBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 用户告知书
 */
public class UserNotificationDetailPresenter extends BasePresenterImpl<UserNotificationDetailContract.View> implements UserNotificationDetailContract.Presenter {
    @Override
    public void requestUserNotification() {
        // Success and failure end in the same view callback: failure passes null, which the view
        // treats as nothing to show, so no separate error method is called from here.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<UserNotificationBean>>() {
        }.getType(), (action, result) -> mView.requestUserNotificationSuccess(result.getData()))
                .onFailure(failure -> mView.requestUserNotificationSuccess(null))
                .url("https://api.example/api-wes/wes/userNotification/getNewUserNotification")
                .get();
    }
}
