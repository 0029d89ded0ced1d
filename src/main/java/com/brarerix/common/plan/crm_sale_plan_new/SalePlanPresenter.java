/*
 * Carries out the sale plan requests through HttpClient. Each request is tagged with the view's
 * net tag and given a TypeToken for the expected Response payload, plus a success listener that
 * forwards the result to the matching view callback. Every HttpClient request here shows progress
 * on the view's context; calls that send a request object use POST, the others GET. The create
 * permission check goes through BaseUtils.queryAppModelCode instead. No state is kept between
 * calls, so each call stands alone and results reach the view only through its callbacks.
 */
package com.brarerix.common.plan.crm_sale_plan_new;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.request.PlanRelateRequest;
import com.brarerix.common.plan.model.request.RelationPlanListRequest;
import com.brarerix.common.plan.model.request.SaleTargetDetailDTO;
import com.brarerix.common.plan.model.result.PlanDeleteRelateRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.common.plan.model.result.RelationPlanListResultNew;
import com.brarerix.common.plan.model.result.SaleTargetBean;
import com.brarerix.common.plan.model.result.SaleTargetDetailBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SalePlanPresenter extends BasePresenterImpl<SalePlanConstract.View> implements SalePlanConstract.Presenter {


    @Override
    public void requestIsMaster() {

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {

        }.getType(), (request, response) -> {
            // Missing data counts as not an admin, so the view always gets a definite boolean.
            Boolean isMaster = response.getData() == null ? false : response.getData();
            mView.requestIsMasterSuccess(isMaster);
        }).url("https://api.example/api-crm-customer/v1/crm/customer/queryAdminByUserId")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void queryHaveCreatePermission(String planCode) {
        // The single code is wrapped in a list because the query takes a list of codes; the team
        // id comes from the stored company id.
        List<String> codes = new ArrayList<>();
        codes.add(planCode);
        QueryAppModelCodeRequest queryAppModelCodeRequest = new QueryAppModelCodeRequest(codes);
        queryAppModelCodeRequest.setTeamId(SharedUtils.getCompanyId());
        BaseUtils.queryAppModelCode(mView.getNetTag(), queryAppModelCodeRequest, list -> {
            // The view learns whether planCode is among the returned codes, as judged by
            // BaseUtils.isContainPermission.
            boolean isContain = BaseUtils.isContainPermission(planCode, list);
            mView.queryHaveCreatePermissionSuccess(isContain);
        });
    }

    @Override
    public void querySaleTarget() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<SaleTargetBean>>>() {

        }.getType(), (request, response) -> {
            // The list goes to the view as parsed, with nothing filtered or sorted.
            mView.querySaleTargetSuccess(response.getData());
        }).showProgress(mView.getContext())
                .url("https://api.example/api-crm-plan/v1/crm/plan/salesTarget/searchMenu")
                .get();
    }

    @Override
    public void querySaleTargetDetail(SaleTargetDetailDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<SaleTargetDetailBean>>() {

        }.getType(), (request, response) -> {
            // The scope is read from the dto that was posted, not from the response, and is sent
            // back with the result.
            mView.querySaleTargetDetailSuccess(response.getData(), dto.getScope());
        }).showProgress(mView.getContext())
                .url("https://api.example/api-crm-plan/v1/crm/plan/salesTarget/searchDataDetails")
                .post(dto);

    }

    @Override
    public void searchRelateList(RelationPlanListRequest request) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<RelationPlanListResultNew>>>() {

                }.getType(), new OnSuccessListener<Response<List<RelationPlanListResultNew>>>() {
                    @Override
                    public void success(Request request,
                            Response<List<RelationPlanListResultNew>> response) {
                        // Uses an anonymous listener instead of a lambda, but the effect is the
                        // same: the parsed list goes straight to getRelationListSuccess.
                        mView.getRelationListSuccess(response.getData());
                    }
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/searchRelationPlan")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void deleteRelation(PlanDeleteRelateRequest request, int position) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PlanDetailResult>>() {
                }.getType(), new OnSuccessListener<Response<PlanDetailResult>>() {
                    @Override
                    public void success(Request request, Response<PlanDetailResult> response) {
                        // The body is parsed as PlanDetailResult but not used; only the position
                        // passed in goes back to the view.
                        mView.deleteRelateSuccess(position);
                    }
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/deleteRelationPlan")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void relatePlan(PlanRelateRequest request) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PlanDetailResult>>() {
                }.getType(), new OnSuccessListener<Response<PlanDetailResult>>() {
                    @Override
                    public void success(Request request, Response<PlanDetailResult> response) {
                        // Only success is reported; the parsed PlanDetailResult is not read.
                        mView.relateSuccess();
                    }
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/insertRelationPlan")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void queryPlanDetail(PlanDetailRequest request) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PlanDetailResult>>() {
                }.getType(), new OnSuccessListener<Response<PlanDetailResult>>() {
                    @Override
                    public void success(Request request, Response<PlanDetailResult> response) {
                        // The parsed plan detail is passed on as is, for the view to fill its
                        // screen.
                        mView.setPlanDetail(response.getData());

                    }
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/selectPlanDetails")
                .showProgress(mView.getContext())
                .post(request);
    }


    @Override
    public void deletePlan(String planId) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(), (request, response) -> {
                    // The String payload is ignored; the view gets only a success call.
                    mView.deletePlanSuccess();
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/deleted")
                .showProgress(mView.getContext())
                .param("planId", planId)
                .get();
    }


}
