package com.brarerix.hrm.capacity_performance.activity.filtrate;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * MVP 契约
 */
public class PerformanceFiltrateContract {
    /**
     * view
     */
    interface View extends BaseView {

    }

    /**
     * 抽象业务逻辑
     */
    interface Presenter extends BasePresenter<View> {

    }
}
