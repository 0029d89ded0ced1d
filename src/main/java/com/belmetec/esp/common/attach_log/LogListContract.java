/*
 * Pairs the log list screen with its presenter. The presenter offers three list requests, each
 * taking a paging DTO and a first-load flag. The view gets either the loaded page or a failure
 * signal with no details.
 */
package com.belmetec.esp.common.attach_log;

import com.belmetec.esp.common.request_model.AttachLogDTO;
import com.belmetec.esp.common.result_model.LogListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class LogListContract {

    interface Presenter extends BasePresenter<View> {
        void requestList(AttachLogDTO requestDTO, boolean isFirstLoad);
        void requestListFromDataSummary(AttachLogDTO requestDTO, boolean isFirstLoad);
        void requestListFromCompanyDetail(AttachLogDTO requestDTO, boolean isFirstLoad);
    }

    interface View extends BaseView {
        void requestListSuccess(LogListBean data);
        void requestListFailure();
    }

}
