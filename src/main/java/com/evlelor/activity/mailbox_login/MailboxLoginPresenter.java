/*
 * Sends the mailbox bind request and reports back to the view through success(). The view's net
 * tag and context are used for the request and its progress display.
 */
package com.evlelor.activity.mailbox_login;

import com.evlelor.model.Request.BindEmailParams;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MailboxLoginPresenter extends BasePresenterImpl<MailboxLoginContract.View> implements MailboxLoginContract.Presenter {
    @Override
    public void bindEmail(BindEmailParams params, boolean isChangeMailbox) {

        // The body is typed Response<Object> because the callback ignores its data and only calls
        // mView.success().
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request1, data) -> {
            mView.success();
        });

        // The flag picks either the change-binding or the first-binding endpoint; both receive the
        // same params.
        if (isChangeMailbox) {
            request.url("https://api.example/api-plug/v1/base/email/changeBindingEmail");
        } else {
            request.url("https://api.example/api-plug/v1/base/email/bindingEmail");
        }
        // The URL is set before post so the request knows its target; a progress indicator is tied
        // to the view's context.
        request.showProgress(mView.getContext())
                .post(params);
    }
}
