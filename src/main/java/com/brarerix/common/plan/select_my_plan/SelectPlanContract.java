/*
 * Links the plan picker screen with its presenter. The presenter takes the refresh layout, the
 * refresh and dialog flags and a request; the view gets the refresh flag back with the result, or
 * null.
 */
package com.brarerix.common.plan.select_my_plan;

import com.brarerix.common.plan.model.request.PlanListRequest;
import com.brarerix.common.plan.model.result.PlanListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectPlanContract {

    interface Presenter extends BasePresenter<View> {

        void requestList(SmartRefreshLayout refreshLayout, boolean refresh, boolean isShowDialog, PlanListRequest request);
    }

    interface View extends BaseView {

        void requestListSuccess(boolean refresh, PlanListResult result);

    }

}
