/*
 * Pairs the AI report screen's view callback with a presenter that loads reports for a scope,
 * optionally showing a progress dialog.
 */
package com.brarerix.common.ai_report.ai_report_new;

import com.brarerix.common.model.result.ai_report.AiReportDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AiReportNewContract {

    interface View extends BaseView {

        void requestDataSuccess(AiReportDataVO aiReportDataVO);
    }

    interface Presenter extends BasePresenter<View> {

        void requestData(String scope, boolean isShowDialog);
    }
}
