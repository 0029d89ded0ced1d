package com.brarerix.common.ai_report.ai_report_list_fragment;

import com.brarerix.common.model.request.ai_report.AiReportListDTO;
import com.brarerix.common.model.result.ai_report.AiReportListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AiReportListFragmentContract {

    interface View extends BaseView {

        void requestListSuccess(boolean firstPage, AiReportListVO vo);

        void requestListFailure();

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The first flag is passed back as firstPage to requestListSuccess. The second decides
         * whether a progress dialog is shown.
         */
        void requestList(boolean firstPage, boolean showProgress, AiReportListDTO dto);

    }

}
