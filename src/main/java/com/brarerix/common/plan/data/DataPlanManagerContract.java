/*
 * Pairs the plan-list presenter, which sends a DataPlanListRequest with clear and loading flags,
 * with the view callbacks that receive the PlanListResult or a failure signal.
 */
package com.brarerix.common.plan.data;

import com.brarerix.common.plan.model.request.DataPlanListRequest;
import com.brarerix.common.plan.model.result.PlanListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DataPlanManagerContract {
    public interface Presenter extends BasePresenter<View> {
        void requestList(boolean clear,boolean loading, DataPlanListRequest param);
    }

    public interface View extends BaseView {
        void onSuccess(boolean clear,PlanListResult result);

        void onFailure();
    }
}
