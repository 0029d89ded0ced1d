/*
 * Presenter for the my-performance host screen. The base implementation is enough because the
 * contract adds no methods.
 */
package com.brarerix.hrm.capacity_performance.activity.my_capacity_performance;

import com.brarerix.mvp.BasePresenterImpl;

public class MyCapacityPerformancePresenter extends BasePresenterImpl<MyCapacityPerformanceContract.View> implements MyCapacityPerformanceContract.Presenter {


}
