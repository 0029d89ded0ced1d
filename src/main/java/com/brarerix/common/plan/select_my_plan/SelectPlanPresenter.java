/*
 * Posts a plan list query for the plan picker and hands the outcome back to the view. The refresh
 * flag passed in is echoed to requestListSuccess on both success and failure, and a failure passes
 * null data. A progress dialog is attached only when the caller asks for one.
 */
package com.brarerix.common.plan.select_my_plan;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectPlanPresenter extends BasePresenterImpl<SelectPlanContract.View> implements
        SelectPlanContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean refresh, boolean isShowDialog, PlanListRequest planListRequest) {
        // The TypeToken carries the full generic type, so the response body is parsed as a
        // Response wrapping a PlanListResult.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PlanListResult>>() {
                }.getType(), new OnSuccessListener<Response<PlanListResult>>() {
                    @Override
                    public void success(Request request, Response<PlanListResult> response) {
                        mView.requestListSuccess(refresh, response.getData());
                    }
                }).onFailure(new OnFailureListener() {
                    // On failure the view gets null data, so it can end the refresh or load-more.
                    @Override
                    public void onFailure(HttpFailure failure) {
                        mView.requestListSuccess(refresh, null);
                    }
                });

        if (isShowDialog) {
            request.showProgress(mView.getContext());
        }

        // The body is the PlanListRequest built by the activity, sent with post after the
        // callbacks and optional progress are attached.
        request.url("https://api.crm-backend.example/api-crm-plan/v1/crm/plan/selectPlanDetailsList")
                .post(planListRequest);

    }
}
