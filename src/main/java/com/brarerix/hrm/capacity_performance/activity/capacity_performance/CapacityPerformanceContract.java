/*
 * Empty contract for the performance host screen: its view and presenter add nothing to the base
 * MVP types.
 */
package com.brarerix.hrm.capacity_performance.activity.capacity_performance;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CapacityPerformanceContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
