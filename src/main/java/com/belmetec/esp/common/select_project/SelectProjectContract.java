/*
 * Declares both sides of the project list screen: the presenter runs the paged query, and the view
 * gets either the result or a failure notice to update its list and paging.
 */
package com.belmetec.esp.common.select_project;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectProjectContract {
    interface View extends BaseView {
        void requestListSuccess(SelectProjectVO selectProjectVO);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SelectProjectDTO dto, SmartRefreshLayout refreshLayout, boolean isShow);
    }
}
