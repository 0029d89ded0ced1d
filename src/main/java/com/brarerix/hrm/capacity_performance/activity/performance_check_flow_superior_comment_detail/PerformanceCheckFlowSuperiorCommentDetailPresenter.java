/*
 * Posts the request DTO to the superior-evaluation query endpoint while showing a progress
 * indicator, then forwards the response's data list to the view untouched.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow_superior_comment_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PerformanceCheckFlowSuperiorCommentDetailPresenter extends BasePresenterImpl<PerformanceCheckFlowSuperiorCommentDetailContract.View> implements PerformanceCheckFlowSuperiorCommentDetailContract.Presenter {
    @Override
    public void requestData(MutualAndSuperiorCommentDTO dto) {
        // The anonymous TypeToken subclass keeps the full generic type Response<List<...>> at
        // runtime, which a class literal cannot because of erasure, so the parser builds the list
        // elements as node beans.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<PerfAssessManageSuperiorEvaluationNodeVO>>>() {
        }.getType(), (request, response) -> {
            // The data is passed through as is, null included; the activity's empty check is what
            // deals with a missing list.
            mView.requestDataSuccess(response.getData());
        }).url("https://api.example/api-hrm-perf/v1/hrm/perf/norm/querySuperiorEvaluationNodeNorm").showProgress(mView.getContext()).post(dto);
    }
}
