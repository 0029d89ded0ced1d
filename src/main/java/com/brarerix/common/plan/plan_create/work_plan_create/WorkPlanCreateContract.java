/*
 * Declares the work plan create and edit contract: addWorkPlan reports back through addSuccess and
 * editPlan through editSuccess, and both take a WorkPlanAddRequest.
 */
package com.brarerix.common.plan.plan_create.work_plan_create;

import com.brarerix.common.plan.model.request.WorkPlanAddRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * @desc      : 营销工作计划新建、编辑
 */
public class WorkPlanCreateContract {
    interface View extends BaseView {
        void addSuccess();

        void editSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void addWorkPlan(WorkPlanAddRequest request);

        void editPlan(WorkPlanAddRequest request);

    }
}
