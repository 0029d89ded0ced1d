/*
 * An empty presenter for the member screen, which takes its data from intent extras.
 */
package com.brarerix.common.plan.plan_detail.detail.sell_plan_department;

import com.brarerix.mvp.BasePresenterImpl;

public class DepartmentMemberPlanPresenter extends BasePresenterImpl<DepartmentMemberPlanContract.View> implements DepartmentMemberPlanContract.Presenter {
}
