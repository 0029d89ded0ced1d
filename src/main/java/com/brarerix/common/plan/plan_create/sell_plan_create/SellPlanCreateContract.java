/*
 * Defines the sell plan create and edit screen's contract. The presenter sends add, edit and
 * member-query requests, and each one reports back through its matching View success callback.
 */
package com.brarerix.common.plan.plan_create.sell_plan_create;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.common.plan.model.request.PlanAddRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SellPlanCreateContract {
    interface View extends BaseView {
        void addSuccess();

        void editSuccess();

        /**
         * Receives a flat member list built from the organization tree, not the tree itself.
         */
        void queryMembersByDeptIdSuccess(List<QueryTeamOrgEmpTreeResult> dataList);
    }

    interface Presenter extends BasePresenter<View> {
        void addMarketPlan(PlanAddRequest request);

        void editPlan(PlanAddRequest request);

        void queryMembersByDeptId(Long organizationId);
    }
}
