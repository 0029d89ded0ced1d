/*
 * Fetches a plan's organization sales-progress list and reports the result to the view.
 * requestList builds an HTTP request whose response is parsed as
 * Response<List<PlanSellProgressResult>>. It registers a success callback that forwards the
 * payload with the caller's isRefresh flag and a failure callback that calls onFailure. It then
 * adds a progress dialog only when asked, and finally sets the endpoint and posts the request
 * object.
 */
package com.brarerix.common.plan.plan_detail.progress.sell_progress;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.PlanSellProgressListRequest;
import com.brarerix.common.plan.model.result.PlanSellProgressResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SellProgressPresenter extends BasePresenterImpl<SellProgressContract.View> implements SellProgressContract.Presenter {
    @Override
    public void requestList(boolean isRefresh, boolean isShowProgress,PlanSellProgressListRequest request) {
        // The anonymous TypeToken subclass keeps the full generic type so Gson can parse the
        // nested list inside Response.
        Request httpRequest = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<PlanSellProgressResult>>>() {
                }.getType(), new OnSuccessListener<Response<List<PlanSellProgressResult>>>() {
                    @Override
                    public void success(Request r, Response<List<PlanSellProgressResult>> data) {
                        // The payload is forwarded unchecked; SellProgressFragment.onSuccess
                        // returns early when it is null.
                        mView.onSuccess(isRefresh, data.getData());
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure httpFailure) {
                        mView.onFailure();
                    }
                });

        if (isShowProgress) {
            httpRequest.showProgress(mView.getContext());
        }

        httpRequest.url("https://crm-api.example/api-crm-plan/v1/crm/plan/sealPlanProgressSearch")
                .post(request);
    }
}
