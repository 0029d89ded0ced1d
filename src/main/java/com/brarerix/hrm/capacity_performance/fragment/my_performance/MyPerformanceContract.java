/*
 * Declares the view and presenter interfaces for the personal assessment list: the presenter
 * fetches one page for a search term, and the view receives the parsed page result.
 */
package com.brarerix.hrm.capacity_performance.fragment.my_performance;

import com.brarerix.hrm.capacity_performance.model.result.BaseMine;
import com.brarerix.hrm.capacity_performance.model.result.MineResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPerformanceContract {

    interface View extends BaseView {
        void success(BaseMine<MineResult> data);
    }

    interface Presenter extends BasePresenter<View> {
        void httpRequest(int pageNum, String search, SmartRefreshLayout smartRefreshLayout);
    }
}
