/*
 * Presenter for the management fragment; it adds no behaviour to the base implementation.
 */
package com.brarerix.hrm.capacity_performance.fragment.management;

import com.brarerix.mvp.BasePresenterImpl;

public class ManagementPresenter extends BasePresenterImpl<ManagementContract.View> implements ManagementContract.Presenter {
}
