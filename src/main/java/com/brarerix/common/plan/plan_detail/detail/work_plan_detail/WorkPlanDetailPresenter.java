/*
 * Sends the work plan detail screen's four requests (detail, add relation, remove relation, list
 * relations) as POSTs. Each call is tagged with the view's net tag and shows progress in the
 * view's context, and the success callback only hands control back to the view. The view decides
 * what to fetch next, such as fetching the list again after a change.
 */
package com.brarerix.common.plan.plan_detail.detail.work_plan_detail;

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

public class WorkPlanDetailPresenter extends BasePresenterImpl<WorkPlanDetailContract.View> implements WorkPlanDetailContract.Presenter {

    @Override
    public void queryPlanDetail(PlanDetailRequest request) {
        // The response's data, which may be null, goes directly to setPlanDetail, which returns
        // early on null.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<PlanDetailResult>>(){}.getType()
                , new OnSuccessListener<Response<PlanDetailResult>>() {
                    @Override
                    public void success(Request request, Response<PlanDetailResult> response) {
                        mView.setPlanDetail(response.getData());
                    }
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/selectPlanDetails")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void relatePlan(PlanRelateRequest request) {
        // The response is parsed as a plan detail, but only the fact that it succeeded reaches the
        // view, through relateSuccess.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<PlanDetailResult>>(){}.getType()
                , new OnSuccessListener<Response<PlanDetailResult>>() {
                    @Override
                    public void success(Request request, Response<PlanDetailResult> response) {
                        mView.relateSuccess();
                    }
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/insertRelationPlan")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void deleteRelation(PlanDeleteRelateRequest request) {
        // As with relatePlan, the response body is not used; success calls deleteRelateSuccess,
        // which fetches the list again.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<PlanDetailResult>>(){}.getType()
                , new OnSuccessListener<Response<PlanDetailResult>>() {
                    @Override
                    public void success(Request request, Response<PlanDetailResult> response) {
                        mView.deleteRelateSuccess();
                    }
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/deleteRelationPlan")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void searchRelateList(RelationPlanListRequest request) {
        // Parsed as a list of related plans; a null or empty list makes getRelationListSuccess
        // hide the related section.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<RelationPlanListResult>>>(){}.getType()
                , new OnSuccessListener<Response<List<RelationPlanListResult>>>() {
                    @Override
                    public void success(Request request, Response<List<RelationPlanListResult>> response) {
                        mView.getRelationListSuccess(response.getData());
                    }
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/searchRelationPlan")
                .showProgress(mView.getContext())
                .post(request);
    }
}
