/*
 * Pairs an empty Presenter and View interface for the performance check management screen.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_manage;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PerformanceCheckManageContract {

    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }

}
