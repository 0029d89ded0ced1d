/*
 * Declares the view and presenter of the report list. The presenter loads pages of reports and a
 * report's comments. The view receives each page, a load failure, or a comment list keyed by
 * report id.
 */
package com.brarerix.common.plan.work_point_detail.report_list;

import com.brarerix.common.plan.model.request.PlanReportListDTO;
import com.brarerix.common.plan.model.result.PlanReportResult;
import com.brarerix.common.plan.model.result.ReportCommentBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class PointReportListContract {

    interface View extends BaseView {

        void onSuccess(boolean loadMore, PlanReportResult result);

        void onFailure();

        void getReportCommentSuccess(List<ReportCommentBean> commentList, String reportId);
    }

    interface Presenter extends BasePresenter<PointReportListContract.View> {

        void requestList(boolean loadData, boolean preProgress, PlanReportListDTO requestBean);

        void getReportComment(String requestId);
    }
}
