/*
 * Posts grading parameters to one of four evaluation endpoints chosen by the current flow step. It
 * shows progress on the view's context and calls success on the view when the request succeeds.
 * The reply content is not used.
 */
package com.brarerix.hrm.capacity_performance.activity.grade_submit;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.FlowType;
import com.brarerix.hrm.capacity_performance.model.request.ResultEnteringParams;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class GradeSubmitPresenter extends BasePresenterImpl<GradeSubmitContract.View> implements GradeSubmitContract.Presenter {
    @Override
    public void submit(ResultEnteringParams params, Integer assessFlowCurrent) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request1, response) -> mView.success());

        // The step code selects the endpoint: self, mutual or superior evaluation. Any other code,
        // including null (equals on a null argument returns false), goes to the other-evaluation
        // endpoint.
        if (FlowType.SELF_EVALUATION.getCode().equals(assessFlowCurrent)) {
            request.url("https://hrm.example/api-hrm-perf/v1/hrm/perf/assess/operationSelfEvaluation");
        } else if (FlowType.MUTUAL_EVALUATION.getCode().equals(assessFlowCurrent)) {
            request.url("https://hrm.example/api-hrm-perf/v1/hrm/perf/assess/operationMutualEvaluation");
        } else if (FlowType.SUPERIOR_EVALUATION.getCode().equals(assessFlowCurrent)) {
            request.url("https://hrm.example/api-hrm-perf/v1/hrm/perf/assess/operationSuperiorEvaluation");
        } else {
            request.url("https://hrm.example/api-hrm-perf/v1/hrm/perf/assess/operationOtherEvaluation");
        }
        request.showProgress(mView.getContext())
                .post(params);
    }
}
