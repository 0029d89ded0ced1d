/*
 * Declares the view and presenter sides of the punch-card reissue screen. The presenter runs the
 * reviewer-config, draft, last-submission, image-upload and save requests, and the view receives
 * each result.
 */
package com.brarerix.oa.approval.reissue_card;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddReissueCardDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftReissueCardVO;

import java.util.List;

public class ReissueCardContract {

    interface View extends BaseView {

        void queryDraftSuccess(DraftReissueCardVO approvalModel);

        void queryLastSuccess(ApprovesAndRecipientVO approvalModel);

        /**
         * The isSubmit flag comes back unchanged so the view can finish the same save or submit it
         * started.
         */
        void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> list);

        void submitSuccess(String code);

        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo);
    }

    interface Presenter extends BasePresenter<View> {

        void queryDraft(String approvalTypeId, boolean customApprove);

        /**
         * Does nothing when customApprove is true, since the custom config already supplies the
         * approvers.
         */
        void queryLast(boolean customApprove);

        void uploadImage(boolean isSubmit, List<ImageResultModel> list);

        /**
         * isSubmit selects the submit or draft endpoint. Only a submit calls back submitSuccess.
         */
        void saveData(boolean isSubmit, AddReissueCardDTO parameter);

        void queryCustomReviewerAndRecipientsByTypeId(String approvalTypeId);
    }
}
