/*
 * Pairs the presenter and view interfaces of the template report detail screen. Each network
 * request on the presenter has a matching view callback: detail, comment, laud, delete, comment
 * delete and statistics. The set*WorkList methods return nothing and fill a list the caller owns,
 * synchronously.
 */
package com.brarerix.oa.report.read.detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.ReportData;
import com.brarerix.oa.model.request.CommentReportRequest;
import com.brarerix.oa.model.request.LaudReportRequest;
import com.brarerix.oa.model.request.ReportDataDTO;
import com.brarerix.oa.model.result.DraftReportModel;
import com.brarerix.oa.model.result.ReadReportDetailResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 汇报详情（模板汇报）
 */
class ReadReportDetailContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * The refresh layout is passed in so the presenter can end its refresh and load-more
         * states when the request completes.
         */
        void getReportDetail(String reportId, SmartRefreshLayout refreshLayout);

        void commentReport(CommentReportRequest request);

        void laudReport(LaudReportRequest request);

        void deleteReport(String reportId);

        /**
         * 由详情生成草稿，用于编辑后重新提交
         */
        DraftReportModel getDraftReportModel(String reportId, ReadReportDetailResultBean rrdrb);

        void setDailyWorkList(ReadReportDetailResultBean rrdrb, List<ReadReportDetailResultBean.FinishWorkListBean> mList);

        void setWeekWorkList(ReadReportDetailResultBean rrdrb, List<ReadReportDetailResultBean.FinishWorkListBean> mList);

        void setMonthWorkList(ReadReportDetailResultBean rrdrb, List<ReadReportDetailResultBean.FinishWorkListBean> mList);

        void setCustomWorkList(ReadReportDetailResultBean rrdrb, List<ReadReportDetailResultBean.FinishWorkListBean> mList);

        void deleteReportComment(int position, String reportId, String id);

        /**
         * 获取统计数据
         */
        void getReportData(ReportDataDTO dto);
    }

    interface View extends BaseView {
        void getReportDetail(ReadReportDetailResultBean bean);

        /**
         * Receives the data string that the comment request returned.
         */
        void commentReport(String id);

        void laudReport();

        void deleteReport();

        /**
         * position is the value given to deleteReportComment, passed back so the view knows which
         * comment row was deleted.
         */
        void deleteReportCommentSuccess(int position);

        void getPermission(boolean bool);

        void getReportDataSuccess(List<ReportData> itemList);
    }
}
