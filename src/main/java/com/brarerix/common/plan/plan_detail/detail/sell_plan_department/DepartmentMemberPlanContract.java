/*
 * Declares the MVP pair for the department member screen; neither interface adds methods to its
 * base type.
 */
package com.brarerix.common.plan.plan_detail.detail.sell_plan_department;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DepartmentMemberPlanContract {
    interface Presenter extends BasePresenter<View> {

    }
    interface View extends BaseView {
    }

}
