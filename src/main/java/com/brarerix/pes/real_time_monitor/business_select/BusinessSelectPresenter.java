/*
 * Presenter for the business selection screen; it adds nothing to the base implementation.
 */
package com.brarerix.pes.real_time_monitor.business_select;

import com.brarerix.mvp.BasePresenterImpl;

public class BusinessSelectPresenter extends BasePresenterImpl<BusinessSelectContract.View> implements BusinessSelectContract.Presenter {

}
