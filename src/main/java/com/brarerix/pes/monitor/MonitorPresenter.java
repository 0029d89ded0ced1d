/*
 * Presenter for the monitoring screen; it adds nothing to the base implementation.
 */
package com.brarerix.pes.monitor;

import com.brarerix.mvp.BasePresenterImpl;

public class MonitorPresenter extends BasePresenterImpl<MonitorContract.View> implements MonitorContract.Presenter {
}
