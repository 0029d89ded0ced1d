/*
 * Fetches the mutual-evaluation nodes for the given criteria and hands the response data straight
 * to the view.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow_mutual_comment_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.activity.performance_check_flow_superior_comment_detail.MutualAndSuperiorCommentDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PerformanceCheckFlowMutualCommentDetailPresenter extends BasePresenterImpl<PerformanceCheckFlowMutualCommentDetailContract.View>
        implements PerformanceCheckFlowMutualCommentDetailContract.Presenter {


    @Override
    public void requestData(MutualAndSuperiorCommentDTO param) {
        // The anonymous TypeToken subclass keeps the full generic type past erasure, so the JSON
        // can be parsed into a list of nodes. The callback passes getData() unchecked, leaving
        // null or empty handling to the view. The request is tied to the view's net tag and shows
        // progress in the view's context.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<PerfAssessManageMutualEvaluationNodeVO>>>() {
        }.getType(), (Request request, Response<List<PerfAssessManageMutualEvaluationNodeVO>> response) -> mView.requestDataSuccess(response.getData()))
                .url("https://api.example/api-hrm-perf/v1/hrm/perf/norm/queryMutualEvaluationNodeNorm")
                .showProgress(mView.getContext())
                .post(param);
    }
}
