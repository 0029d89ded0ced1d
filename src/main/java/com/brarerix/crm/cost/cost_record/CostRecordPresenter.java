/*
 * Sends a cost list request over HTTP and reports the outcome to the attached view. A parsed
 * Response wrapping a CostListResult goes to requestListSuccess together with the caller's refresh
 * flag. Any failure goes to requestListFailure without detail.
 */
package com.brarerix.crm.cost.cost_record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.cost.model.request.CostListRequest;
import com.brarerix.crm.cost.model.result.CostListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CostRecordPresenter extends BasePresenterImpl<CostRecordContract.View> implements CostRecordContract.Presenter{

    @Override
    public void requestList(final boolean isRefresh, boolean isShowProgress, CostListRequest request) {
        // isRefresh is final so the anonymous success listener can capture it. The response data
        // may be null and is passed on unchecked; the view's success handler returns early on
        // null.
        Request httpRequest= HttpClient.request(mView.getNetTag(), new TypeToken<Response<CostListResult>>(){}.getType(), new OnSuccessListener<Response<CostListResult>>() {
            @Override
            public void success(Request request, Response<CostListResult> response) {
                mView.requestListSuccess(isRefresh,response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                mView.requestListFailure();
            }
        });
        if (isShowProgress) {
            httpRequest.showProgress(mView.getContext());
        }
        // The post comes last, after both callbacks and the optional progress indicator are
        // attached to the request.
        httpRequest.url("https://crm-api.example/api-crm-cost/v1/crm/cost/selectList")
                .post(request);
    }
}
