/*
 * Pairs the daily-report screen with its presenter. Each presenter request except saveDraftReport
 * has a same-named View callback that receives its result.
 */
package com.brarerix.oa.report.write.daily;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.DraftReportModel;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.model.result.WorkPlanBean;

import java.util.List;

class WriteDailyReportContract {
    interface View extends BaseView {
        void getDraftReport(DraftReportModel draftReport);

        /**
         * The int mode is passed to the presenter and handed back unchanged, so the view knows
         * whether to submit (1) or save a draft (0).
         */
        void uploadFilesByUri(List<ImageResultModel> list,int mode);

        void writeReport(Long data);

        void updateReport(Object data);

        void getReceiverList(List<ReceiverBean> data);

        void getPreviousWorkPlan(List<WorkPlanBean> data);

    }

    interface Presenter extends BasePresenter<View> {
        void getDraftReport(int reportTypeId);

        void uploadFilesByUri(List<ImageResultModel> list,int mode);

        void writeReport(DraftReportModel draftReport);

        void updateReport(DraftReportModel draftReport);

        void getReceiverList(int userId);

        void getPreviousWorkPlan(int reportTypeId);

        /**
         * Has no View callback.
         */
        void saveDraftReport(DraftReportModel draftReport);
    }
}
