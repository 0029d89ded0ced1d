/*
 * Turns each contract call into a POST through HttpClient. The request object is the body, the
 * view's net tag is passed along, a progress indicator is shown on the view's context, and the
 * response is parsed into the TypeToken type. On success each method forwards to the matching view
 * callback, and the view is touched only from those callbacks.
 */
package com.brarerix.common.plan.plan_detail.detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.request.PlanRelateRequest;
import com.brarerix.common.plan.model.request.RelationPlanListRequest;
import com.brarerix.common.plan.model.result.PlanDeleteRelateRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.common.plan.model.result.RelationPlanListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PlanDetailPresenter extends BasePresenterImpl<PlanDetailContract.View> implements PlanDetailContract.Presenter {

    @Override
    public void queryPlanDetail(PlanDetailRequest request) {
        // Detail data goes straight to setPlanDetail, which returns early on null data.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PlanDetailResult>>() {
                }.getType(),
                new OnSuccessListener<Response<PlanDetailResult>>() {
                    @Override
                    public void success(Request requestBuilder, Response<PlanDetailResult> response) {
                        mView.setPlanDetail(response.getData());
                    }
                }).url("https://crm-api.example/api-crm-plan/v1/crm/plan/selectPlanDetails")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void relatePlan(PlanRelateRequest request) {
        // The response type is declared as PlanDetailResult, but the body is not read; only
        // reaching success matters here.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PlanDetailResult>>() {
                }.getType(),
                new OnSuccessListener<Response<PlanDetailResult>>() {
                    @Override
                    public void success(Request requestBuilder, Response<PlanDetailResult> response) {
                        mView.relateSuccess();
                    }
                }).url("https://crm-api.example/api-crm-plan/v1/crm/plan/insertRelationPlan")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void deleteRelation(PlanDeleteRelateRequest request) {
        // As in relatePlan, only success is used, and the view then re-queries the relation list.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PlanDetailResult>>() {
                }.getType(),
                new OnSuccessListener<Response<PlanDetailResult>>() {
                    @Override
                    public void success(Request requestBuilder, Response<PlanDetailResult> response) {
                        mView.deleteRelateSuccess();
                    }
                }).url("https://crm-api.example/api-crm-plan/v1/crm/plan/deleteRelationPlan")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void searchRelateList(RelationPlanListRequest request) {
        // The list needs its own TypeToken so that the generic element type survives erasure and
        // Gson can parse each element.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<RelationPlanListResult>>>() {
                }.getType(),
                new OnSuccessListener<Response<List<RelationPlanListResult>>>() {
                    @Override
                    public void success(Request requestBuilder, Response<List<RelationPlanListResult>> response) {
                        mView.getRelationListSuccess(response.getData());
                    }
                }).url("https://crm-api.example/api-crm-plan/v1/crm/plan/searchRelationPlan")
                .showProgress(mView.getContext())
                .post(request);
    }

}
