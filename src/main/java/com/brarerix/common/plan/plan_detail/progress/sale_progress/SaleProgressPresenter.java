/*
 * Posts a PlanSellProgressListRequest to the plan progress search endpoint. The body is parsed as
 * a Response holding a list of PlanSellProgressResult, and the data or the failure is passed to
 * the view.
 */
package com.brarerix.common.plan.plan_detail.progress.sale_progress;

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

public class SaleProgressPresenter extends BasePresenterImpl<SaleProgressConstract.View> implements SaleProgressConstract.Presenter {
    @Override
    public void requestList(PlanSellProgressListRequest request) {
        // Unlike the point list presenter, this one always shows the progress dialog. The data
        // handed to onSuccess may be null or empty, and the activity ignores such a result.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<PlanSellProgressResult>>>() {}.getType(),
                new OnSuccessListener<Response<List<PlanSellProgressResult>>>() {
                    @Override
                    public void success(Request request, Response<List<PlanSellProgressResult>> response) {
                        mView.onSuccess(response.getData());
                    }
                }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                mView.onFailure();
            }
        }).showProgress(mView.getContext())
                .url("https://api.example/api-crm-plan/v1/crm/plan/sealPlanProgressSearch")
                .post(request);
    }
}
