/*
 * Sends the member list, publish-results and delete requests through HttpClient, each tagged with
 * the view's network tag and showing a progress indicator. Only the list and delete requests
 * report back to the view.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_details;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.QueryCheckParams;
import com.brarerix.hrm.capacity_performance.model.result.CheckMemberBase;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCheckMember;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class PerformanceCheckDetailsPresenter extends BasePresenterImpl<PerformanceCheckDetailsContract.View> implements PerformanceCheckDetailsContract.Presenter {
    @Override
    public void httpRequest(int pageNum, Long assessId, String assessName, SmartRefreshLayout smartRefreshLayout) {
        QueryCheckParams params = new QueryCheckParams();
        params.setAssessId(assessId);
        params.setJoinUserName(assessName);
        params.setPage(pageNum);
        // Each page holds at most 10 members, and the server's page count, which the activity
        // compares against pageNum, is based on this size.
        params.setPageSize(10);
        // The anonymous TypeToken keeps the nested generic type, so Gson can parse the data field
        // as a CheckMemberBase of PerformanceCheckMember.
        Type type = new TypeToken<Response<CheckMemberBase<PerformanceCheckMember>>>() {
        }.getType();
        String url = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryAssessMember";
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // The data passed on can be null or hold an empty list, and success treats both as
            // having no results.
            mView.success(response.getData());
        }).url(url).showProgress(mView.getContext()).post(params,smartRefreshLayout);
    }

    @Override
    public void publicityResult(Long assessId) {
        Type type = new TypeToken<Response<CheckMemberBase<PerformanceCheckMember>>>() {
        }.getType();
        String url = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/publicityAssessResult";
        // The empty callback means a successful publish changes nothing on screen.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
        }).url(url).showProgress(mView.getContext()).get(String.valueOf(assessId));
    }

    @Override
    public void delCheck(Long assessId) {
        Type type = new TypeToken<Response<CheckMemberBase<PerformanceCheckMember>>>() {
        }.getType();
        String url = "https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/removeAssess";
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // delSuccess runs only when the response callback fires, so the screen stays open
            // while the request is in progress.
            mView.delSuccess();
        }).url(url).showProgress(mView.getContext()).get(String.valueOf(assessId));
    }
}
