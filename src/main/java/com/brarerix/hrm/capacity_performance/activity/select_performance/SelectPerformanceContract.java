/*
 * Pairs the assessment picker view, which receives one page of results, with the presenter that
 * loads a page for a given cycle filter and name search.
 */
package com.brarerix.hrm.capacity_performance.activity.select_performance;

import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCheckResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectPerformanceContract {
    interface View extends BaseView {
        void success(BaseList<PerformanceCheckResult> result);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * assessCycle is null when no cycle filter is set.
         */
        void httpRequest(int pageNum, Integer assessCycle, String assessName, SmartRefreshLayout smartRefreshLayout, boolean showProgress);
    }
}
