/*
 * Sends the agree action for an assessment, choosing the endpoint by flow step. The request is
 * built first, with a callback that tells the view it succeeded. The URL is then set by branch,
 * and only then is the request posted with a progress display.
 */
package com.brarerix.hrm.capacity_performance.activity.agree;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.FlowType;
import com.brarerix.hrm.capacity_performance.model.request.CommunicationParams;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class AgreePresenter extends BasePresenterImpl<AgreeContract.View>
        implements AgreeContract.Presenter {
    @Override
    public void submit(CommunicationParams params, Integer flowCurrent) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (r, response) -> mView.success());

        // The APPROVE code picks the approval endpoint; every other step goes to the goal-confirm
        // agree endpoint.
        if (FlowType.APPROVE.getCode().equals(flowCurrent))
            request.url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationApproveAgree");
        else
            request.url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationGoalConfirmAgree");

        request.showProgress(mView.getContext()).post(params);
    }
}
