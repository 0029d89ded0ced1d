/*
 * Links the presenter's editMonitor call, which takes a MonitorEditDTO, to the view callback that
 * receives the server's string data on success.
 */
package com.brarerix.pes.real_time_monitor.monitor_set;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.pes.model.request.MonitorEditDTO;

public class MonitorSetContract {

    interface Presenter extends BasePresenter<View> {

        void editMonitor(MonitorEditDTO monitorEditDTO);
    }

    interface View extends BaseView {
        void editMonitorSuccess(String data);
    }
}
