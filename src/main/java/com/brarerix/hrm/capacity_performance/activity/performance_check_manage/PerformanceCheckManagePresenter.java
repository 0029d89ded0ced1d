/*
 * Presenter for the performance check management screen; it only inherits the base presenter
 * behavior.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_manage;

import com.brarerix.mvp.BasePresenterImpl;

public class PerformanceCheckManagePresenter extends BasePresenterImpl<PerformanceCheckManageContract.View> implements PerformanceCheckManageContract.Presenter {

}
