package com.brarerix.oa.report.read.detail_new;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.ReportData;
import com.brarerix.oa.model.TodayWorkNewModel;
import com.brarerix.oa.model.request.CommentReportRequest;
import com.brarerix.oa.model.request.LaudReportRequest;
import com.brarerix.oa.model.request.ReportDataDTO;
import com.brarerix.oa.model.result.DraftReportModelNew;
import com.brarerix.oa.model.result.ReadReportDetailResultBeanNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

class ReadReportDetailNewContract {

    interface Presenter extends BasePresenter<View> {


        void getReportDetail(String reportId, SmartRefreshLayout refreshLayout);

        void commentReport(CommentReportRequest request);

        void laudReport(LaudReportRequest request);

        void deleteReport(String reportId);

        DraftReportModelNew getDraftReportModel(String reportId, ReadReportDetailResultBeanNew rrdrb);

        void setDailyWorkList(ReadReportDetailResultBeanNew rrdrb, ArrayList<TodayWorkNewModel> mList);

        void setWeekWorkList(ReadReportDetailResultBeanNew rrdrb, ArrayList<TodayWorkNewModel> mList);

        void setMonthWorkList(ReadReportDetailResultBeanNew rrdrb, ArrayList<TodayWorkNewModel> mList);

        void setCustomWorkList(ReadReportDetailResultBeanNew rrdrb, ArrayList<TodayWorkNewModel> mList);

        void deleteReportComment(int position, String reportId, String id);

        /**
         * 获取修改模板的权限
         */
        void getPermission(Long reportId);

        /**
         * 获取统计数据
         */
        void getReportData(ReportDataDTO dto);
    }

    interface View extends BaseView {
        void getReportDetail(ReadReportDetailResultBeanNew bean);

        void commentReport(String id);

        void laudReport();

        void deleteReport();

        void deleteReportCommentSuccess(int position);

        void getPermission(boolean bool);

        void getReportDataSuccess(List<ReportData> itemList);
    }


}
