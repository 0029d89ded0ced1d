/*
 * Declares the pick screen's two callbacks and a presenter call that also takes the refresh layout
 * and a flag for showing a progress indicator.
 */
package com.belmetec.esp.common.project.select_single_project;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectSingleProjectContract {
    interface View extends BaseView {
        void requestListSuccess(SelectSingleProjectVO result);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SelectSingleProjectDTO createProjectDTO, SmartRefreshLayout refreshLayout, boolean showProgress);
    }
}
