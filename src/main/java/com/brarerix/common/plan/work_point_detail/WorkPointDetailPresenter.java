/*
 * Sends the three network calls of a plan point's detail screen and passes each successful result
 * back to the view: loading the point's details, deleting the point, and submitting a completion
 * operation. Each call carries the view's network tag and shows a progress indicator on the view's
 * context while it runs. Only the success path reaches the view, because none of the three calls
 * registers a failure listener.
 */
package com.brarerix.common.plan.work_point_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.PointOperateRequest;
import com.brarerix.common.plan.model.result.PointDetailResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class WorkPointDetailPresenter extends BasePresenterImpl<WorkPointDetailContract.View> implements WorkPointDetailContract.Presenter {

    @Override
    public void queryPointDetail(String nodeId) {
        // Fetches the detail by node id with a GET, and the data of the parsed response goes to
        // the view unchanged.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PointDetailResult>>() {
                }.getType(),
                new OnSuccessListener<Response<PointDetailResult>>() {
                    @Override
                    public void success(Request request, Response<PointDetailResult> response) {
                        mView.setPointDetail(response.getData());
                    }
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/selectPlanNodeDetails")
                .showProgress(mView.getContext())
                .param("nodeId", nodeId)
                .get();
    }

    @Override
    public void deletePoint(String nodeId) {
        // Deletion also goes out as a GET carrying only the node id. The response body is parsed
        // but not read, and success just notifies the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PointDetailResult>>() {
                }.getType(),
                new OnSuccessListener<Response<PointDetailResult>>() {
                    @Override
                    public void success(Request request, Response<PointDetailResult> response) {
                        mView.deleteSuccess();
                    }
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/deletePlanNode")
                .showProgress(mView.getContext())
                .param("nodeId", nodeId)
                .get();
    }

    @Override
    public void completePoint(PointOperateRequest request) {
        // The whole operation object is posted as the body. Inside the callback, the name request
        // refers to the HTTP request passed in, not to this method's argument.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PointOperateRequest>>() {
                }.getType(),
                new OnSuccessListener<Response<PointOperateRequest>>() {
                    @Override
                    public void success(Request request, Response<PointOperateRequest> response) {
                        mView.completeSuccess();
                    }
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/operationPlanNode")
                .showProgress(mView.getContext())
                .post(request);
    }
}
