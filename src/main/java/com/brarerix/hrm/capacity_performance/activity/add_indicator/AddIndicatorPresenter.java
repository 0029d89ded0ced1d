/*
 * Issues the add-indicator screen's network calls through HttpClient, each tagged with the view's
 * net tag. Each call is typed by a Gson TypeToken so the response body parses into the expected
 * list or a bare object. The two GET loads hand the response data straight to the view. The two
 * POSTs hand back the caller's own params instead of anything from the response.
 */
package com.brarerix.hrm.capacity_performance.activity.add_indicator;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.AddIndicatorParams;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorClassifyResult;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorFieldResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AddIndicatorPresenter extends BasePresenterImpl<AddIndicatorContract.View>
        implements AddIndicatorContract.Presenter {

    @Override
    public void queryQuantization() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<IndicatorFieldResult>>>() {
                }.getType(),
                (request, response) -> mView.queryQuantizationSuccess(response.getData()))
                .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/setting/queryPerfSettingQuantization").get();
    }


    @Override
    public void getIndicatorClassify() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<IndicatorClassifyResult>>>() {
                }.getType(),
                (request, response) -> mView.getIndicatorClassify(response.getData()))
                .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/norm/queryNormClassifyList").get();
    }

    @Override
    public void submit(AddIndicatorParams params) {
        // The response content is ignored. Success alone triggers submitSuccess, with the same
        // params object that was posted.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> mView.submitSuccess(params))
                .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/norm/addNorm")
                .showProgress(mView.getContext())
                .post(params);

    }

    @Override
    public void compile(AddIndicatorParams params) {
        // Same shape as submit, differing only in the URL, so the view cannot tell an edit from an
        // add by its callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> mView.submitSuccess(params))
                .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/norm/editNorm")
                .showProgress(mView.getContext())
                .post(params);
    }
}
