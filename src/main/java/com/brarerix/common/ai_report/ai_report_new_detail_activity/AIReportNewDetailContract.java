/*
 * Contract for loading a report: the presenter takes an id and fetches it, and the view receives
 * the parsed report through requestAiDetailSuccess.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_activity;

import com.brarerix.common.model.result.ai_report.AiReportDetailBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AIReportNewDetailContract {

    interface View extends BaseView {

        void requestAiDetailSuccess(AiReportDetailBean aiReportDetailBean);

    }

    interface Presenter extends BasePresenter<View> {

        void requestAiDetail(String id);
    }
}
