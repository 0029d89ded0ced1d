/*
 * Pairs the two sides of the performance-message screen. The presenter fetches one page and takes
 * the refresh layout along, and the view receives the paged result through success.
 */
package com.brarerix.esp.message.intelligence_performance;

import com.brarerix.base.model.PageVO;
import com.brarerix.esp.model.Result.IntelligencePerformance;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntelligencePerformanceContract {
    interface Presenter extends BasePresenter<View> {
        void httpRequest(int page, SmartRefreshLayout refreshLayout);
    }

    interface View extends BaseView {
        void success(PageVO<IntelligencePerformance> response);
    }
}
