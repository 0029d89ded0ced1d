/*
 * Declares the callback that receives one page of assessment groups and the presenter call that
 * asks for a page by number and cycle, with the refresh layout handed through to the network
 * layer.
 */
package com.brarerix.hrm.capacity_performance.activity.select_grade_group;

import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.CheckGroupResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectGradeGroupContract {
    interface View extends BaseView {
        void httpRequestSuccess(BaseList<CheckGroupResult> data);
    }

    interface Presenter extends BasePresenter<View> {
        void httpRequest(int pageNum, int assessCycle, SmartRefreshLayout refreshLayout);
    }
}
