/*
 * Declares the contract between the weekly/monthly report writing screen and its presenter. Each
 * Presenter method that requests data has a View method of the same name that receives the parsed
 * result.
 */
package com.brarerix.oa.report.write.week_or_month;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.DraftReportModel;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.model.result.WorkPlanBean;

import java.util.List;

class WriteWeekAndMonthReportContract {
    interface View extends BaseView {
        void getDraftReport(DraftReportModel model);
        
        void getReceiverList(List<ReceiverBean> receiverBeanList);
        
        void getPreviousWorkPlan(List<WorkPlanBean> workPlanBeans);
        
        /**
         * reportTypeId is passed back unchanged, so the view knows which report type the uploaded
         * results belong to.
         */
        void uploadFilesByUri(List<ImageResultModel> zipResultList, int reportTypeId);
        
        /**
         * Receives the id the server returns for the submitted report.
         */
        void writeReport(Long reportId);
        
        void updateReport(Object data);
    }
    
    interface Presenter extends BasePresenter<View> {
        void getDraftReport(int reportTypeId);

        void uploadFilesByUri(List<ImageResultModel> zipResultList, int reportTypeId);

        void saveDraftReport(DraftReportModel reportModel);
        
        void writeReport(DraftReportModel reportModel);
        
        void updateReport(DraftReportModel reportModel);

        void getReceiverList(int reportTypeId);
        
        void getPreviousWorkPlan(int reportTypeId);
    }
}
