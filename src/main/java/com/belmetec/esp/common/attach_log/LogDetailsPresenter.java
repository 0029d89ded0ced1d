/*
 * Sends the network requests for a single log and routes each response back to the view. Every
 * method builds a Gson TypeToken so HttpClient can parse the generic Response body. It also tags
 * the request with the view's net tag, takes the endpoint from EspUrl and passes the id to get as
 * a string. The presenter forwards each response code without checking it; the view decides what
 * the code means.
 */
package com.belmetec.esp.common.attach_log;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.result_model.LogDetailsBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class LogDetailsPresenter extends BasePresenterImpl<LogDetailsContract.View>
        implements LogDetailsContract.Presenter {

    @Override
    public void requestData(Long id) {
        // Only the detail load shows a progress indicator; the three action requests run without
        // one.
        Type type = new TypeToken<Response<LogDetailsBean>>(){}.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) ->
                        mView.onSuccess(response.getData()))
                .onFailure(httpFailure -> mView.onFailure(httpFailure.getMsg()))
                .showProgress(mView.getContext())
                .url(EspUrl.LOG_DETAILS)
                .get(String.valueOf(id));
    }

    @Override
    public void deleteLog(Long id) {
        // The action endpoints are parsed as Response<Boolean>, but only the response code is
        // passed on, and the view treats 200 as success.
        Type type = new TypeToken<Response<Boolean>>(){}.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) ->
                        mView.onDeleteSuccess(response.getCode()))
                .onFailure(httpFailure -> mView.onDeleteFailure(httpFailure.getMsg()))
                .url(EspUrl.LOG_DETAILS_DELETE)
                .get(String.valueOf(id));
    }

    @Override
    public void agreeLog(Long id) {
        Type type = new TypeToken<Response<Boolean>>(){}.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) ->
                        mView.onAgreeSuccess(response.getCode()))
                .onFailure(httpFailure -> mView.onAgreeFailure(httpFailure.getMsg()))
                .url(EspUrl.LOG_DETAILS_AGREE)
                .get(String.valueOf(id));
    }

    @Override
    public void notAgreeLog(Long id) {
        Type type = new TypeToken<Response<Boolean>>(){}.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) ->
                        mView.onNotAgreeSuccess(response.getCode()))
                .onFailure(httpFailure -> mView.onNotAgreeFailure(httpFailure.getMsg()))
                .url(EspUrl.LOG_DETAILS_NOT_AGREE)
                .get(String.valueOf(id));
    }

}
