/*
 * Presenter for the performance host screen; it adds no behaviour to the base presenter.
 */
package com.brarerix.hrm.capacity_performance.activity.capacity_performance;

import com.brarerix.mvp.BasePresenterImpl;

public class CapacityPerformancePresenter extends BasePresenterImpl<CapacityPerformanceContract.View>
            implements CapacityPerformanceContract.Presenter {
}
