/*
 * Sends one POST per requestList call with the CostListRequest as its body and routes the outcome
 * back to the view. On success, the response's data is passed on together with the caller's
 * unchanged isRefresh flag, so the view knows whether to replace or append; on failure, only
 * onFailure is called. The request carries the view's net tag.
 */
package com.brarerix.crm.cost.cost_manager;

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

public class CostManagerPresenter  extends BasePresenterImpl<CostManagerContract.View> implements CostManagerContract.Presenter{

    @Override
    public void requestList(boolean isRefresh, boolean isWithProgress, CostListRequest costListRequest) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CostListResult>>() {
                }.getType(),
                new OnSuccessListener<Response<CostListResult>>() {
                    @Override
                    public void success(Request request, Response<CostListResult> response) {
                        // Data may be null; the view then only stops its spinners.
                        mView.onSuccess(isRefresh,response.getData());
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        mView.onFailure();
                    }
                });
        // The progress dialog is attached before posting and only when asked for: the first load
        // and screen returns pass true, while pull-to-refresh, load-more, search edits and events
        // pass false.
        if (isWithProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://crm-api.example/api-crm-cost/v1/crm/cost/selectList")
                .post(costListRequest);
    }
}
