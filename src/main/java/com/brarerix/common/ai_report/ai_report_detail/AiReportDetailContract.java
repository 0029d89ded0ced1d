/*
 * Contract for the detail screen: the presenter takes a report id in requestDetail and returns the
 * parsed AiReportDetailBean through requestDetailSuccess.
 */
package com.brarerix.common.ai_report.ai_report_detail;

import com.brarerix.common.model.result.ai_report.AiReportDetailBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * description: AI辅助功能--详情
 */
public class AiReportDetailContract {

    interface View extends BaseView {

        void requestDetailSuccess(AiReportDetailBean bean);
    }

    interface Presenter extends BasePresenter<View> {

        void requestDetail(String id);
    }

}
