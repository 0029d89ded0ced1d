/*
 * Loads one page of plans over HTTP and reports back to the view. The response is parsed as
 * Response<PlanListResult>, its data goes to onSuccess, and any failure goes to onFailure.
 */
package com.brarerix.common.plan.plan_manager;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.PlanListRequest;
import com.brarerix.common.plan.model.result.PlanListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PlanManagerPresenter extends BasePresenterImpl<PlanManagerContract.View> implements PlanManagerContract.Presenter {

    @Override
    public void requestList(boolean isRefresh,boolean showProgress, PlanListRequest request) {
        Request httpRequest = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PlanListResult>>() {
        }.getType(), new OnSuccessListener<Response<PlanListResult>>() {
            @Override
            public void success(Request request, Response<PlanListResult> response) {
                // Passes isRefresh, not showProgress, as the first argument of onSuccess; the
                // activity uses it to decide whether to replace or append the list.
                mView.onSuccess(isRefresh,response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                mView.onFailure();
            }
        });
        // A progress dialog is attached only when showProgress is true; quiet reloads from search
        // edits, pull-to-refresh, load-more and events post without one.
        if (showProgress) {
            httpRequest.showProgress(mView.getContext());
        }
        httpRequest.url("https://api.example/api-crm-plan/v1/crm/plan/selectPlanList"
        ).post(request);
    }

}
