/*
 * Issues the log-list request for the view and routes the reply back to it. All three methods
 * follow one pattern: register a Gson type token for Response<LogListBean>, forward
 * result.getData() to requestListSuccess, report any failure through requestListFailure, post the
 * DTO, and show a progress indicator only when hasProgress is true. They differ only in endpoint:
 * requestList picks LOG_LIST or COMPANY_LOG_LIST by SharedUtils.isEspGov(),
 * requestListFromDataSummary uses the home data summary endpoint, and requestListFromCompanyDetail
 * always uses COMPANY_LOG_LIST.
 */
package com.belmetec.esp.common.attach_log;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.request_model.AttachLogDTO;
import com.belmetec.esp.common.result_model.LogListBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class LogListPresenter extends BasePresenterImpl<LogListContract.View> implements LogListContract.Presenter {


    @Override
    public void requestList(AttachLogDTO requestDto, boolean hasProgress) {
        // The anonymous TypeToken subclass keeps the generic type Response<LogListBean> at
        // runtime, which erasure would otherwise lose, so the body can be parsed into it.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<LogListBean>>() {
                }.getType(), (requestTag, result) ->
                        mView.requestListSuccess(result.getData()))
                .onFailure(failure ->
                        mView.requestListFailure());
        // Government accounts get LOG_LIST; every other account gets the company endpoint.
        request.url(SharedUtils.isEspGov() ? EspUrl.LOG_LIST : EspUrl.COMPANY_LOG_LIST)
                .post(requestDto);
        if (hasProgress) {
            request.showProgress(mView.getContext());
        }
    }

    @Override
    public void requestListFromDataSummary(AttachLogDTO requestDto, boolean hasProgress) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<LogListBean>>() {
                }.getType(), (requestTag, result) ->
                        mView.requestListSuccess(result.getData()))
                .onFailure(failure ->
                        mView.requestListFailure());
        request.url(EspUrl.HOME_DATA_SUMMARY_LOG_LIST)
                .post(requestDto);
        if (hasProgress) {
            request.showProgress(mView.getContext());
        }
    }

    @Override
    public void requestListFromCompanyDetail(AttachLogDTO requestDto, boolean hasProgress) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<LogListBean>>() {
                }.getType(), (requestTag, result) ->
                        mView.requestListSuccess(result.getData()))
                .onFailure(failure ->
                        mView.requestListFailure());
        // Fixed company endpoint whatever isEspGov() returns.
        request.url(EspUrl.COMPANY_LOG_LIST)
                .post(requestDto);
        if (hasProgress) {
            request.showProgress(mView.getContext());
        }
    }
}
