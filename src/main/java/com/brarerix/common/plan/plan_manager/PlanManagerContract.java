/*
 * Pairs the plan list view's result callbacks with the presenter call that loads one page.
 */
package com.brarerix.common.plan.plan_manager;

import com.brarerix.common.plan.model.request.PlanListRequest;
import com.brarerix.common.plan.model.result.PlanListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 计划管理
 */
public class PlanManagerContract {

    public interface View extends BaseView {

        /**
         * The first argument receives the presenter's isRefresh value, which is true for page 1.
         */
        void onSuccess(boolean showProgress, PlanListResult result);

        void onFailure();
    }

    public interface Presenter extends BasePresenter<View> {

        void requestList(boolean isRefresh,boolean showProgress, PlanListRequest request);
    }

}
