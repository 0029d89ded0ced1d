/*
 * Declares the two sides of the reimbursement form screen. The presenter takes requests for the
 * type list, custom-reviewer config, draft, last submission, image upload and save. It answers
 * each one through the matching View callback, so every request has one result method.
 */
package com.brarerix.oa.approval.reimburse;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddReimburseDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftReimburseVO;
import com.brarerix.oa.model.result.approval.TypeModel;

import java.util.List;

public class ReimburseContract {

    interface View extends BaseView {

        void queryDraftSuccess(DraftReimburseVO approvalModel);

        void queryLastSuccess(ApprovesAndRecipientVO approvalModel);

        /**
         * isSubmit is handed back unchanged, so the view knows whether this upload belongs to a
         * draft save or a submit.
         */
        void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> list);

        void submitSuccess(String code);

        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo);

        void queryAllTypeSuccess(List<TypeModel> typeList);
    }

    interface Presenter extends BasePresenter<ReimburseContract.View> {

        /**
         * customApprove decides whether a failed draft load still falls back to the last
         * submission.
         */
        void queryDraft(String approvalTypeId, boolean customApprove);

        void queryLast(boolean customApprove);

        void uploadImage(boolean isSubmit, List<ImageResultModel> list);

        /**
         * isSubmit picks between the submit and draft endpoints. Only a submit reports back
         * through submitSuccess.
         */
        void saveData(boolean isSubmit, AddReimburseDTO parameter);

        void queryCustomReviewerAndRecipientsByTypeId(String approvalTypeId);

        void queryAllType();
    }
}
