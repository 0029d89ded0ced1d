/*
 * Posts the entered results to the result-input endpoint with a progress indicator and tells the
 * view when the request answers.
 */
package com.brarerix.hrm.capacity_performance.activity.result_entering;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.ResultEnteringParams;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ResultEnteringPresenter extends BasePresenterImpl<ResultEnteringContract.View> implements ResultEnteringContract.Presenter {

    @Override
    public void submit(ResultEnteringParams params) {
        // The body is read as Response<Object> because only the arrival of a response is used, not
        // its data.
        Type type = new TypeToken<Response<Object>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.success())
                .url("https://api.example/api-hrm-perf/v1/hrm/perf/assess/operationResultInput")
                .showProgress(mView.getContext()).post(params);
    }
}
