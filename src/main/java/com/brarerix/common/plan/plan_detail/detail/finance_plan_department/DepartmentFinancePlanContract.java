/*
 * Pairs the department finance screen with its presenter: editFinance submits a PlanFinanceDTO,
 * and editFinanceSuccess receives the server's reply once the save succeeds.
 */
package com.brarerix.common.plan.plan_detail.detail.finance_plan_department;

import com.brarerix.common.plan.model.request.DepartmentFinancePlanEditRequest;
import com.brarerix.common.plan.model.request.PlanFinanceDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DepartmentFinancePlanContract {
    interface View extends BaseView {
        void editFinanceSuccess(DepartmentFinancePlanEditRequest request);
    }

    interface Presenter extends BasePresenter<View> {
        void editFinance(PlanFinanceDTO planFinanceDTO);
    }
}
