/*
 * Sends the forward request as a POST of the given TransmitParams, tagged with the view's network
 * tag and showing a progress dialog on the view's context. The response is parsed as
 * Response<String>, but its content is not used; a successful call simply invokes transmitSuccess
 * on the view.
 */
package com.evlelor.activity.transmit_mailbox;

import com.evlelor.model.Request.TransmitParams;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * @Description 转发邮件
 */


public class TransmitMailboxPresenter extends BasePresenterImpl<TransmitMailboxContract.View> implements TransmitMailboxContract.Presenter {
    @Override
    public void transmit(TransmitParams transmitParams) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {}.getType(),
                (request, response) -> mView.transmitSuccess())
                .url("https://mail-api.example/api-plug/v1/base/email/forwardEmail")
                .showProgress(mView.getContext())
                .post(transmitParams);
    }
}
