/*
 * Declares the view and presenter interfaces for the assessment list: the presenter fetches a page
 * filtered by cycle and name, optionally with a progress dialog, and the view receives the page.
 */
package com.brarerix.hrm.capacity_performance.fragment.performance_check;

import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCheckResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PerformanceCheckContract {
    interface View extends BaseView {
        void success(BaseList<PerformanceCheckResult> data);
    }

    interface Presenter extends BasePresenter<View> {
        void httpRequest(int pageNum, Integer filtrate, String search, SmartRefreshLayout smartRefreshLayout, boolean showProgress);
    }
}
