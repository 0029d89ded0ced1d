/*
 * Empty view and presenter interfaces that bind the monitoring screen to its presenter; neither
 * adds any methods.
 */
package com.brarerix.pes.monitor;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MonitorContract {
    interface View extends BaseView {
        
    }

    interface Presenter extends BasePresenter<View> {
        
    }
}
