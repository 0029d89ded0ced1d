/*
 * Pairs view and presenter for the indicator list: the view calls httpRequest with the page,
 * search text, optional type and the refresh layout, and the presenter reports each page back
 * through requestSuccess.
 */
package com.brarerix.hrm.capacity_performance.activity.indicator_management;

import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndicatorManagementContract {

    interface View extends BaseView{
        void requestSuccess(BaseList<IndicatorResult> indicatorList);
    }

    interface Presenter extends BasePresenter<View>{
        void httpRequest(int pageNum, String searchContent, Integer filtrateType, SmartRefreshLayout smartRefreshLayout);
    }
}
