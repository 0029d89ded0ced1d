/*
 * Sends the plan screen's three server requests through HttpClient, each tagged with the view's
 * net tag and showing progress on the view's context. Each success callback hands the outcome
 * straight to the matching view method: deletion and visibility changes report completion, and the
 * detail query passes the response data, which setPlanDetail checks for null.
 */
package com.brarerix.common.plan.work_plan_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.request.PlanShowDTO;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class WorkPlanDetailPresenter extends BasePresenterImpl<WorkPlanDetailContract.View> implements WorkPlanDetailContract.Presenter {
    @Override
    public void deletePlan(String planId) {
        // Deletion is a GET with the plan id as a query parameter; the response body is not read.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), new OnSuccessListener<Response<String>>() {
            @Override
            public void success(Request request, Response<String> response) {
                mView.deletePlanSuccess();
            }
        }).url("https://api.example/api-crm-plan/v1/crm/plan/deleted").showProgress(mView.getContext()).param("planId", planId).get();
    }

    @Override
    public void planShow(int show, String planId) {
        PlanShowDTO showDTO = new PlanShowDTO();
        showDTO.setType(show);
        showDTO.setPlaId(planId);
        showDTO.setUserId(SharedUtils.getUserId());
        // The DTO carries the show flag, the plan id and the current user's id; the callback
        // returns the same show value so the view knows which way the toggle went.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
        }.getType(), (request, response) -> {
            mView.planShowSuccess(show);
        }).showProgress(mView.getContext()).url("https://api.example/api-crm-plan/v1/crm/plan/planShow").post(showDTO);
    }

    @Override
    public void queryPlanDetail(PlanDetailRequest detailDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PlanDetailResult>>() {
        }.getType(), new OnSuccessListener<Response<PlanDetailResult>>() {
            @Override
            public void success(Request request, Response<PlanDetailResult> response) {
                mView.setPlanDetail(response.getData());
            }
        }).url("https://api.example/api-crm-plan/v1/crm/plan/selectPlanDetails").showProgress(mView.getContext()).post(detailDTO);
    }
}
