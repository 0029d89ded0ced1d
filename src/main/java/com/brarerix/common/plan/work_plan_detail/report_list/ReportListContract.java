/*
 * Pairs the report-list screen with its presenter. The presenter takes page requests and comment
 * lookups. It answers through the view's callbacks and hands back the isRefresh flag, or the child
 * adapter and report id, that it was given.
 */
package com.brarerix.common.plan.work_plan_detail.report_list;

import com.brarerix.common.plan.model.request.PlanReportListDTO;
import com.brarerix.common.plan.model.result.PlanReportResult;
import com.brarerix.common.plan.model.result.ReportCommentBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ReportListContract {

    interface View extends BaseView{
        void onSuccess(boolean isRefresh, PlanReportResult planList);
        void onFailure();
        void getReportCommentSuccess(List<ReportCommentBean> commentBeans, ReportChildAdapter adapter, String reportId);
    }

    interface Presenter extends BasePresenter<View>{
        void requestList(boolean isRefresh, boolean isProgress, PlanReportListDTO listDTO);
        void getReportComment(String reportId, ReportChildAdapter adapter);
    }
}
