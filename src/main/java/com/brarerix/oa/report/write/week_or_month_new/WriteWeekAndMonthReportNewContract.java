/*
 * Declares the contract for a weekly/monthly report writing screen. Its drafts use
 * DraftReportModelNew, and its previous work plans arrive as TodayWorkNewModel items. Each
 * Presenter method that requests data has a View method of the same name that receives the parsed
 * result.
 */
package com.brarerix.oa.report.write.week_or_month_new;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.TodayWorkNewModel;
import com.brarerix.oa.model.result.DraftReportModelNew;
import com.brarerix.oa.model.result.ReceiverBean;

import java.util.List;

class WriteWeekAndMonthReportNewContract {
    interface View extends BaseView {
        void getDraftReport(DraftReportModelNew model);
        
        void getReceiverList(List<ReceiverBean> receiverBeanList);
        
        void getPreviousWorkPlan(List<TodayWorkNewModel> workPlanBeans);
        
        /**
         * Returns the upload results together with the unchanged reportTypeId.
         */
        void uploadFilesByUri(List<ImageResultModel> zipResultList, int reportTypeId);
        
        /**
         * Gets the id the server returns for a submitted report.
         */
        void writeReport(Long reportId);
        
        void updateReport(Object data);
    }
    
    interface Presenter extends BasePresenter<View> {
        void getDraftReport(int reportTypeId);

        void uploadFilesByUri(List<ImageResultModel> zipResultList, int reportTypeId);

        void saveDraftReport(DraftReportModelNew reportModel);
        
        void writeReport(DraftReportModelNew reportModel);
        
        void updateReport(DraftReportModelNew reportModel);

        void getReceiverList(int reportTypeId);
        
        void getPreviousWorkPlan(int reportTypeId);
    }
}
