/*
 * Empty view and presenter interfaces for the business selection screen; neither adds any methods.
 */
package com.brarerix.pes.real_time_monitor.business_select;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class BusinessSelectContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }

}
