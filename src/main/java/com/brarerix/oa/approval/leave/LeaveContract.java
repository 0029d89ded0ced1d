package com.brarerix.oa.approval.leave;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.meeting.model.SelectionModel;
import com.brarerix.oa.model.request.approval.AddLeaveDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftLeaveVO;

import java.util.List;

/**
 * Pairs the View and Presenter for the leave form. The presenter reports results to the page only
 * through these View callbacks.
 */
public class LeaveContract {

    public interface View extends BaseView {

        /**
         * 查询请假类型成功
         *
         * @param result
         */
        void queryLeaveTypeSuccess(List<SelectionModel> result);

        /**
         * 选择请假类型成功
         *
         * @param result
         */
        void selectLeaveTypeSuccess(SelectionModel result);

        /**
         * 获取草稿成功
         *
         * @param result
         */
        void queryDraftSuccess(DraftLeaveVO result);

        /**
         * 获取上一次提交记录成功
         *
         * @param result
         */
        void queryLastSuccess(ApprovesAndRecipientVO result);

        /**
         * 上传图片成功
         *
         * @param isSubmit true提交
         * @param images
         */
        void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> images);

        /**
         * 提交成功
         *
         * @param logId
         */
        void submitSuccess(String logId);

        /**
         * 选择半日时间成功
         *
         * @param timestamp
         * @param time
         * @param halfDay
         * @param showFlag
         */
        void selectHalfDayDateSuccess(long timestamp, String time, String halfDay, int showFlag);

        /**
         * Receives the response data exactly as returned, so the value can be null.
         */
        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data);
    }

    /**
     * queryDraft falls back to queryLast when no draft comes back. When skipLastSubmit is true,
     * queryLast does nothing and no callback reaches the view.
     */
    public interface Presenter extends BasePresenter<View> {

        /**
         * 查询草稿
         *
         * @param processTypeId
         * @param skipLastSubmit true跳过查询最终提交记录
         */
        void queryDraft(String processTypeId, boolean skipLastSubmit);

        /**
         * 查询最终记录
         *
         * @param skipLastSubmit true跳过查询最终提交记录
         */
        void queryLast(boolean skipLastSubmit);

        /**
         * 上传图片
         *
         * @param isSubmit true提交
         * @param images
         */
        void uploadImage(boolean isSubmit, List<ImageResultModel> images);

        /**
         * 保存草稿或提交
         *
         * @param isSubmit true提交
         * @param leaveDTO
         */
        void saveData(boolean isSubmit, AddLeaveDTO leaveDTO);

        /**
         * 查询流程相关信息
         *
         * @param processTypeId
         */
        void queryCustomReviewerAndRecipientsByTypeId(String processTypeId);
    }
}
