/*
 * Pairs the view and presenter interfaces for the AI report list. The presenter fetches a page and
 * reports back through one success or failure callback.
 */
package com.brarerix.common.ai_report.ai_report_list;

import com.brarerix.common.model.request.ai_report.AiReportListDTO;
import com.brarerix.common.model.result.ai_report.AiReportListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AiReportListContract {
    interface View extends BaseView {
        /**
         * isRefresh comes back unchanged from requestList, so the view can tell which kind of load
         * the data answers.
         */
        void requestListSuccess(boolean isRefresh, AiReportListVO data);

        void requestListFailure();

    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean isFullPage, AiReportListDTO dto);
    }
}
