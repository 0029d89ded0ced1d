/*
 * Fetches one node's details with a GET request that carries nodeId as a parameter, and hands the
 * decoded data to the view. The request is tagged with the view's net tag and shows a progress
 * indicator on the view's context. The TypeToken tells the client to parse the body as
 * Response<PointDetailResult>.
 */
package com.brarerix.common.plan.point_detail.point_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.result.PointDetailResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PointDetailPresenter extends BasePresenterImpl<PointDetailContract.View> implements PointDetailContract.Presenter {
    @Override
    public void queryPointDetail(String nodeId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PointDetailResult>>() {
        }.getType(), new OnSuccessListener<Response<PointDetailResult>>() {
            @Override
            public void success(Request request, Response<PointDetailResult> response) {
                // getData may be null, and setPointDetail returns early in that case.
                mView.setPointDetail(response.getData());
            }
        }).url("https://api.example/api-crm-plan/v1/crm/plan/selectPlanNodeDetails").showProgress(mView.getContext())
                .param("nodeId", nodeId)
                .get();
    }
}
