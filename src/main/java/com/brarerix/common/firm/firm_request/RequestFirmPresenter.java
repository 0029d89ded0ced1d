/*
 * Issues a GET request for the firm state, tagged with the view's network tag. It passes the
 * response's data object unchanged to queryFirmStateSuccess.
 */
package com.brarerix.common.firm.firm_request;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class RequestFirmPresenter extends BasePresenterImpl<RequestFirmConstract.View> implements RequestFirmConstract.Presenter {
    @Override
    public void queryFirmState() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.queryFirmStateSuccess(response.getData())).url("https://api.example/api-firm/v1/base/select").get();
    }
}
