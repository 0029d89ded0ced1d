/*
 * Declares the calls between the business monitoring view and its presenter: a list request, sort
 * and delete. Each call has a matching success callback on the view, and all three share one
 * failure callback.
 */
package com.brarerix.pes.real_time_monitor.monitor_fragment;

import com.brarerix.MonitorVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.pes.model.request.MonitorDeleteDTO;
import com.brarerix.pes.model.request.MonitorListDTO;
import com.brarerix.pes.model.request.MonitorSortDTO;

public class BusinessMonitorContract {

    interface View extends BaseView {
        void onSuccess(boolean isLoadMore, MonitorVO list);

        void sortSuccess();

        void deleteSuccess();

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(boolean isLoadMore,boolean needLoading, MonitorListDTO mDTO);

        void sort(MonitorSortDTO mDTO);

        void delete(MonitorDeleteDTO mDTO);

    }

}
