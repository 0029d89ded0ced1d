/*
 * Declares the contract for the new daily report form. Each presenter request has a view callback
 * of the same name that receives its result. uploadFilesByUri hands reportTypeId back unchanged
 * alongside the uploaded files.
 */
package com.brarerix.oa.report.write.daily_new;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.TodayWorkNewModel;
import com.brarerix.oa.model.result.DraftReportModelNew;
import com.brarerix.oa.model.result.ReceiverBean;

import java.util.List;

class WriteDailyReportNewContract {
    /**
     * These are the callbacks the presenter calls when a request completes.
     */
    interface View extends BaseView{
        //草稿回显
        void getDraftReport(DraftReportModelNew model);

        //上传图片
        void uploadFilesByUri(List<ImageResultModel> filesUrlList, int reportTypeId);

        //提交日报
        void writeReport(Long reportId);

        //修改日报
        void updateReport(Object object);

        //获取抄送人员
        void getReceiverList(List<ReceiverBean> data);

        //获取昨日计划
        void getPreviousWorkPlan(List<TodayWorkNewModel> data);
    }

    /**
     * These are the actions the view triggers; their results come back through View.
     */
    interface Presenter extends BasePresenter<View> {
        //获取草稿
        void getDraftReport(int reportTypeId);

        //上传图片
        void uploadFilesByUri(List<ImageResultModel> filesUrlList, int reportTypeId);

        //保存草稿
        void saveDraftReport(DraftReportModelNew drmn);

        //提交日报
        void writeReport(DraftReportModelNew drmn);

        //修改日报
        void updateReport(DraftReportModelNew drmn);

        //获取抄送人员
        void getReceiverList(int reportTypeId);

        //获取昨日计划
        void getPreviousWorkPlan(int reportTypeId);
    }
}
