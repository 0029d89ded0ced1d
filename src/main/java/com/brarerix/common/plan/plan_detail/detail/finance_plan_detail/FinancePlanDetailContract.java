/*
 * Pairs the finance plan detail screen with its presenter: queryPlanDetail sends the plan id and
 * type, and setPlanDetail receives the fetched details.
 */
package com.brarerix.common.plan.plan_detail.detail.finance_plan_detail;

import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FinancePlanDetailContract {

    interface View extends BaseView {
        void setPlanDetail(PlanDetailResult result);
    }

    interface Presenter extends BasePresenter<View> {
        void queryPlanDetail(PlanDetailRequest request);
    }
}
