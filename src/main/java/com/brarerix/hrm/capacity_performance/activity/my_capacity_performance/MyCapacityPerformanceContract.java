/*
 * Declares empty MVP view and presenter contracts for the my-performance host screen. They add
 * nothing to the base interfaces.
 */
package com.brarerix.hrm.capacity_performance.activity.my_capacity_performance;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MyCapacityPerformanceContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
