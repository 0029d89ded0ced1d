/*
 * Declares both sides of the plan detail screen: the presenter's three server requests and the
 * view callbacks that report each one's success.
 */
package com.brarerix.common.plan.work_plan_detail;

import com.brarerix.common.plan.model.request.PlanDetailRequest;
import com.brarerix.common.plan.model.result.PlanDetailResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class WorkPlanDetailContract {
    interface View extends BaseView {

        void setPlanDetail(PlanDetailResult detailResult);
        void deletePlanSuccess();
        /**
         * show is the value sent with planShow: 0 shows the plan and 1 hides it.
         */
        void planShowSuccess(int show);
    }

    interface Presenter extends BasePresenter<View> {
        void deletePlan(String planId);
        void planShow(int show,String planId);
        void queryPlanDetail(PlanDetailRequest detailDTO);
    }
}
