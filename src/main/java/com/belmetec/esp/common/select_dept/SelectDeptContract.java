/*
 * Pairs the department picker's view callbacks with its presenter. The presenter reports each page
 * fetch either as a success carrying the page result or as a bare failure.
 */
package com.belmetec.esp.common.select_dept;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectDeptContract {

    interface View extends BaseView {
        void requestListSuccess(SelectDeptVO bean);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SelectDeptDTO dto, SmartRefreshLayout layout);
    }

}
