/*
 * Declares the plan detail MVP pair: the fragment calls queryPlanDetail with a PlanDetailRequest,
 * and the presenter returns the PlanDetailResult through setPlanDetail.
 */
package com.brarerix.common.plan.plan_detail.detail.sell_plan_detail;

import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PlanSellDetailContract {
    interface Presenter extends BasePresenter<PlanSellDetailContract.View> {
        void queryPlanDetail(PlanDetailRequest request);
    }

    interface View extends BaseView {

        void setPlanDetail(PlanDetailResult result);
    }
}
