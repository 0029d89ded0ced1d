/*
 * Pairs the presenter's editWork request with the view's editWorkSuccess callback, which receives
 * the response data typed as the same request class.
 */
package com.brarerix.common.plan.plan_detail.detail.work_plan_department;

import com.brarerix.common.plan.model.request.DepartmentWorkPlanEditRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 各部门工作计划
 */
public class WorkPlanDetailContract {

    interface Presenter extends BasePresenter<View> {

        //各部门工作计划
        void editWork(DepartmentWorkPlanEditRequest departmentWorkPlanEditRequest);
    }

    interface View extends BaseView {

        //各部门工作计划
        void editWorkSuccess(DepartmentWorkPlanEditRequest result);
    }
}
