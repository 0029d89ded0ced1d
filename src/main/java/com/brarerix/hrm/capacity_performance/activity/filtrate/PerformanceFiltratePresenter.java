package com.brarerix.hrm.capacity_performance.activity.filtrate;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * 具体业务逻辑
 */
public class PerformanceFiltratePresenter extends BasePresenterImpl<PerformanceFiltrateContract.View> implements PerformanceFiltrateContract.Presenter {
}
