/*
 * Sends the mailbox unbind request as a GET; the response body is parsed as a generic Response and
 * otherwise ignored.
 */
package com.evlelor.activity.relieve_bind;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class RelieveBindPresenter extends BasePresenterImpl<RelieveBindContract.View>
        implements RelieveBindContract.Presenter {
    @Override
    public void relieveBind() {
        // Tagged with the view's network tag, with a progress indicator on the view's context
        // while it runs.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType()
                , (request, response) -> mView.success()
        ).url("https://mailbox-api.example/api-plug/v1/base/email/relieveBindingEmail")
                .showProgress(mView.getContext())
                .get();
    }
}
