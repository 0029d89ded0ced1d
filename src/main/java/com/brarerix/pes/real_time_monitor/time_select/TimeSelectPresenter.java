/*
 * Presenter for the time-selection screen, adding nothing to the base implementation.
 */
package com.brarerix.pes.real_time_monitor.time_select;

import com.brarerix.mvp.BasePresenterImpl;

public class TimeSelectPresenter extends BasePresenterImpl<TimeSelectContract.View> implements TimeSelectContract.Presenter {
}
