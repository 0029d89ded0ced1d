/*
 * Declares the view and presenter pair for the salary approval screen. Each presenter request ends
 * in one View callback: the custom-reviewer answer leads to the draft query, a missing draft leads
 * to the last-approval query, and image upload leads to saving or submitting.
 */
package com.brarerix.oa.approval.salary;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddSalaryDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftSalaryVO;

import java.util.List;

public class SalaryContract {
    /**
     * Implemented by SalaryActivity; every method here is a success callback, and no failure
     * callback is declared.
     */
    interface View extends BaseView {

        /**
         * 查询草稿
         */
        void queryDraftSuccess(DraftSalaryVO result);

        /**
         * 查询最新审批
         */
        void queryLastSuccess(ApprovesAndRecipientVO result);

        /**
         * 上传图片
         */
        void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> newList);

        /**
         * 提交审批
         *
         * @param approveId 审批id
         */
        void submitSuccess(String approveId);

        /**
         * 自定义审批人查询
         */
        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo result);
    }

    /**
     * Implemented by SalaryPresenter; the isSubmit flag given to uploadImage must reach saveData
     * unchanged, since it selects the draft or submit endpoint.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 查询自定义审批人和接收人
         */
        void queryCustomReviewerAndRecipientsByTypeId(String approvalTypeId);

        /**
         * 查询草稿
         *
         * @param approvalTypeId 审批类型ID
         */
        void queryDraft(String approvalTypeId, boolean customApprove);

        /**
         * 查询最新审批
         *
         * @param isDraft 为true时不查询
         */
        void queryLast(boolean isDraft);

        /**
         * 上传图片
         *
         * @param isSubmit  是否提交
         */
        void uploadImage(boolean isSubmit, List<ImageResultModel> imageList);

        /**
         * 保存草稿或者提交
         */
        void saveData(boolean isSubmit, AddSalaryDTO body);
    }
}
