/*
 * Pairs the plan detail screen with its presenter. The presenter's queryPlanDetail and deletePlan
 * report back through setPlanDetail and deletePlanSuccess on the view.
 */
package com.brarerix.common.plan.plan_detail;

import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PlanDetailContract {
    interface View extends BaseView {
        void setPlanDetail(PlanDetailResult model);

        void deletePlanSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void queryPlanDetail(PlanDetailRequest model);

        void deletePlan(String planId);
    }
}
