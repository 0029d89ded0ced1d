/*
 * Posts the rejection with a progress indicator and parses the reply as Response<Object>, whose
 * body is ignored. A successful reply calls the view's success.
 */
package com.brarerix.hrm.capacity_performance.activity.reject;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.FlowType;
import com.brarerix.hrm.capacity_performance.model.request.CommunicationParams;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class RejectPresenter extends BasePresenterImpl<RejectContract.View> implements RejectContract.Presenter {

    @Override
    public void submit(CommunicationParams params, Integer currentState) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (okGoRequest, o) -> mView.success());
        // Only a step equal to the APPROVE code uses the approval refusal endpoint; any other
        // value, null included, uses the goal confirmation refusal endpoint.
        if (FlowType.APPROVE.getCode().equals(currentState)) {
            request.url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationApproveRefuse");
        } else {
            request.url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/operationGoalConfirmRefuse");
        }
        request.showProgress(mView.getContext())
            .post(params);
    }

}
