/*
 * Contract for the summary screen: the presenter fetches a report by id, and the view receives it
 * through requestDetailSuccess.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_foreground;

import com.brarerix.common.model.result.ai_report.AiReportDetailBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AIReportNewDetailForegroundContract {

    interface View extends BaseView {

        void requestDetailSuccess(AiReportDetailBean aiReportDetailBean);

    }

    interface Presenter extends BasePresenter<View> {

        void requestDetail(String id);
    }
}
