/*
 * Pairs the view and presenter for the pending performance list. The presenter's httpRequest takes
 * the page parameters and the refresh layout, and it reports back through the view's success with
 * one page of items plus the page and total counts.
 */
package com.brarerix.hrm.capacity_performance.fragment.performance_commission;

import com.brarerix.hrm.capacity_performance.model.request.PerformanceCommissionParams;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCommission;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @Dec 待办流程契约接口
 */
public class PerformanceCommissionContract {

    interface View extends BaseView {

        void success(BaseList<PerformanceCommission> list);
    }

    interface Presenter extends BasePresenter<View> {

        void httpRequest(PerformanceCommissionParams params, SmartRefreshLayout smartRefreshLayout);
    }
}
