/*
 * Sends a PointListRequest as a POST to the plan node list endpoint and hands the decoded
 * PointListResult, or the failure, back to the view. The TypeToken tells HttpClient to parse the
 * body as a Response wrapping a PointListResult, and mView.getNetTag supplies the call's tag.
 */
package com.brarerix.common.plan.plan_detail.point;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.PointListRequest;
import com.brarerix.common.plan.model.result.PointListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PointPresenter extends BasePresenterImpl<PointContract.View> implements PointContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showProgress, PointListRequest request) {
        Request httpRequest = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PointListResult>>() {
                }.getType(),
                new OnSuccessListener<Response<PointListResult>>() {
                    @Override
                    public void success(Request request, Response<PointListResult> response) {
                        // isRefresh is captured from the call and returned unchanged. The data may
                        // be null, and the fragment checks for that.
                        mView.onSuccess(isRefresh, response.getData());
                    }
                }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                mView.onFailure();
            }
        });
        // The progress dialog is attached only when the caller asks for it, and this happens
        // before post sends the request.
        if (showProgress) {
            httpRequest.showProgress(mView.getContext());
        }

        httpRequest.url("https://api.example/api-crm-plan/v1/crm/plan/selectPlanNodeList").post(request);

    }
}
