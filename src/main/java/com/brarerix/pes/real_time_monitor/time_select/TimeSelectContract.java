/*
 * Declares the empty view and presenter interfaces that connect the time-selection screen to its
 * presenter.
 */
package com.brarerix.pes.real_time_monitor.time_select;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class TimeSelectContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
