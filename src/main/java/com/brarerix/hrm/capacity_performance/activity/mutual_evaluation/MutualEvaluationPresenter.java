/*
 * Turns each contract call into a POST through HttpClient, tagged with the view's network tag and
 * showing a progress indicator on the view's context. The response callbacks pass the list result
 * to success. The four action endpoints answer with an untyped body that is ignored, and their
 * callbacks only call the matching View method.
 */
package com.brarerix.hrm.capacity_performance.activity.mutual_evaluation;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.AgainGradeParams;
import com.brarerix.hrm.capacity_performance.model.request.CareParams;
import com.brarerix.hrm.capacity_performance.model.request.MutualEvaluationParams;
import com.brarerix.hrm.capacity_performance.model.request.PressParams;
import com.brarerix.hrm.capacity_performance.model.request.SkipParams;
import com.brarerix.hrm.capacity_performance.model.result.MutualEvaluation;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MutualEvaluationPresenter extends BasePresenterImpl<MutualEvaluationContract.View> implements MutualEvaluationContract.Presenter {

    @Override
    public void httpRequest(MutualEvaluationParams params) {
        // The anonymous TypeToken keeps the full generic type Response<List<MutualEvaluation>> so
        // Gson can build the list elements. Only getData() is passed on, and it may be null or
        // empty, which success handles.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<MutualEvaluation>>>() {
                }.getType(), (Request request, Response<List<MutualEvaluation>> result) -> mView.success(result.getData()))
                .url("https://api.hrm.example/api-hrm-perf/v1/hrm/perf/assess/queryAssessFlowNodeMemberOperationList")
                .showProgress(mView.getContext())
                .post(params);
    }

    @Override
    public void careSubmit(CareParams params) {
        // Response<Object> is used because the transfer reply body is never read. Only its arrival
        // triggers careSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), (Request request, Response<Object> result) -> mView.careSuccess())
                .url("https://api.hrm.example/api-hrm-perf/v1/hrm/perf/assess/operationCare")
                .showProgress(mView.getContext())
                .post(params);
    }

    @Override
    public void pressSubmit(PressParams params) {
        // An urge success only notifies the view, which shows a toast and does not reload the
        // list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), (Request request, Response<Object> result) -> mView.pressSuccess())
                .url("https://api.hrm.example/api-hrm-perf/v1/hrm/perf/assess/operationUrged")
                .showProgress(mView.getContext())
                .post(params);
    }

    @Override
    public void skipSubmit(SkipParams params) {
        // A skip success calls skipSuccess, which makes the activity query the member list again.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), (Request request, Response<Object> result) -> mView.skipSuccess())
                .url("https://api.hrm.example/api-hrm-perf/v1/hrm/perf/assess/operationSkip")
                .showProgress(mView.getContext())
                .post(params);
    }

    @Override
    public void againGrade(AgainGradeParams params) {
        // A re-grade success calls againGradeSuccess, which also reloads the member list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), (Request request, Response<Object> result) -> mView.againGradeSuccess())
                .url("https://api.hrm.example/api-hrm-perf/v1/hrm/perf/assess/operationAgain")
                .showProgress(mView.getContext())
                .post(params);
    }
}
