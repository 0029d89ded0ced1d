/*
 * Sends sell-plan insert and update requests and a member lookup through HttpClient. Each request
 * is tagged with the view's network tag and shows progress on the view's context. Success
 * callbacks go straight to the view. Only the member lookup changes its payload, flattening the
 * returned organization tree into one list.
 */
package com.brarerix.common.plan.plan_create.sell_plan_create;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.PlanAddRequest;
import com.brarerix.common.plan.model.result.PlanAddResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SellPlanCreatePresenter extends BasePresenterImpl<SellPlanCreateContract.View> implements SellPlanCreateContract.Presenter {
    @Override
    public void addMarketPlan(PlanAddRequest request) {
        // The response body is never read; reaching the success listener alone triggers
        // addSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PlanAddResult>>() {
                }.getType(),
                (request1, response) -> mView.addSuccess())
                .url("https://api.example/api-crm-plan/v1/crm/plan/insertMarket")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void editPlan(PlanAddRequest request) {
        // Posts the same request type as addMarketPlan to the update endpoint; only the callback,
        // editSuccess, differs.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PlanAddResult>>() {
                }.getType(),
                (request1, response) -> mView.editSuccess())
                .url("https://api.example/api-crm-plan/v1/crm/plan/update")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void queryMembersByDeptId(Long organizationId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<QueryTeamOrgEmpTreeResult>>>() {
                }.getType(),
                (request, response) -> {
                    // Flattens the data before handing it over, so the view never sees the nested
                    // organizations.
                    mView.queryMembersByDeptIdSuccess(getMemberList(response.getData()));
                })
                .url("https://api.example/api-sso/v1/organization/part/queryTeamOrgEmpTreeByOrganizationId")
                .showProgress(mView.getContext())
                .param("organizationId", organizationId)
                .get();
    }

    /**
     * Walks the tree depth-first. For each non-null organization it appends that organization's
     * employees, then recursively those of its child organizations. A root with employees A and B
     * and one child holding C yields A, B, C. Null or empty input returns a new empty list, never
     * null.
     */
    private List<QueryTeamOrgEmpTreeResult> getMemberList(List<QueryTeamOrgEmpTreeResult> list) {
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        } else {
            List<QueryTeamOrgEmpTreeResult> result = new ArrayList<>();
            for (QueryTeamOrgEmpTreeResult item : list) {
                // Null entries are skipped so one missing node does not stop the walk.
                if (item == null) {
                    continue;
                }
                if (CollectionUtils.isNotEmpty(item.getEmpTreeVOS())) {
                    result.addAll(item.getEmpTreeVOS());
                }
                result.addAll(getMemberList(item.getChildrenOrganizations()));
            }
            return result;
        }
    }
}
