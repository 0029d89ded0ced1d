/*
 * Sends the check-flow screen's five requests through the shared HTTP client, each showing a
 * progress indicator and tagged with the view's network tag. The two queries both deliver a
 * CheckFlowResult to success, so the view cannot tell which one answered. The three submissions
 * ignore the response body and only fire their own callback. Each method dereferences mView when
 * it is called and again inside the callback, so a view must be attached at both times.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.capacity_performance.model.request.CareParams;
import com.brarerix.hrm.capacity_performance.model.request.DataMyPerformanceDTO;
import com.brarerix.hrm.capacity_performance.model.request.QueryCheckFlowParams;
import com.brarerix.hrm.capacity_performance.model.result.CheckFlowResult;
import com.brarerix.hrm.capacity_performance.model.result.FormulateTargetResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PerformanceCheckFlowPresenter extends BasePresenterImpl<PerformanceCheckFlowContract.View>
        implements PerformanceCheckFlowContract.Presenter {
    @Override
    public void getCheckFlow(Long assessId,Long assessGroupId,Long joinUser) {
        // The body carries the assessment, its group and the joined user, and null arguments are
        // set on it unchanged.
        QueryCheckFlowParams params = new QueryCheckFlowParams();
        params.setAssessId(assessId);
        params.setJoinUser(joinUser);
        params.setAssessGroupId(assessGroupId);
        // The anonymous TypeToken subclass keeps the generic Response<CheckFlowResult> type at
        // runtime, so Gson can parse the data field into a CheckFlowResult.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CheckFlowResult>>() {
                }.getType(), (request, response) -> {
                    CheckFlowResult message = response.getData();
                    mView.success(message);
                })
                .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryAssessInfo")
                .showProgress(mView.getContext())
                .post(params);
    }

    @Override
    public void getMyPerformanceDetail() {
        DataMyPerformanceDTO dto = new DataMyPerformanceDTO();
        // Unlike getCheckFlow, this body is built from the stored company and user ids, so the
        // caller supplies no assessment ids.
        dto.setTeamId(SharedUtils.getCompanyId());
        dto.setUserId(SharedUtils.getUserId());
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CheckFlowResult>>() {
                }.getType(), (request, response) -> {
                    CheckFlowResult message = response.getData();
                    mView.success(message);
                })
                .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/data/queryMyPerfDetail")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void targetSubmit(FormulateTargetResult params) {
        // Response<Object> is enough here because the body is never read and only completion
        // matters.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(), (request, response) -> {
                    mView.targetSubmitSuccess();
                })
                .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationGoalSetting")
                .showProgress(mView.getContext())
                .post(params);
    }

    @Override
    public void careSubmit(CareParams params) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(), (request, response) -> {
                    mView.careSuccess();
                })
                .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationCare")
                .showProgress(mView.getContext())
                .post(params);
    }

    @Override
    public void resetFlow(CareParams params) {
        // Reuses CareParams as the request body for the reset call.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(), (request, response) -> {
                    mView.resetFlowSuccess();
                })
                .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryResetAssessFlow")
                .showProgress(mView.getContext())
                .post(params);
    }


}
