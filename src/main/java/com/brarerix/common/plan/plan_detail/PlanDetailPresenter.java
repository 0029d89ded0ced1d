/*
 * Sends the plan detail and plan delete requests through HttpClient. Each request is tagged with
 * the view's net tag and shows progress on the view's context, and a successful result is handed
 * back to the view. Only the success path is handled here.
 */
package com.brarerix.common.plan.plan_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PlanDetailPresenter extends BasePresenterImpl<PlanDetailContract.View> implements PlanDetailContract.Presenter {
    @Override
    public void queryPlanDetail(PlanDetailRequest model) {
        // The request is sent as a POST body. On success the response data, which may be null,
        // goes straight to setPlanDetail, and that method ignores null.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PlanDetailResult>>() {
                }.getType(),
                new OnSuccessListener<Response<PlanDetailResult>>() {
                    @Override
                    public void success(Request request, Response<PlanDetailResult> response) {
                        mView.setPlanDetail(response.getData());
                    }
                }).url("https://api.example/api-crm-plan/v1/crm/plan/selectPlanDetails")
                .showProgress(mView.getContext())
                .post(model);
    }

    //删除计划
    @Override
    public void deletePlan(String planId) {
        // planId is sent as a GET query parameter. On success the view shows a toast and closes,
        // whatever string the response carries.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(),
                new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> response) {
                        mView.deletePlanSuccess();
                    }
                }).url("https://api.example/api-crm-plan/v1/crm/plan/deleted")
                .showProgress(mView.getContext())
                .param("planId", planId)
                .get();
    }
}
