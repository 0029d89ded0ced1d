/*
 * Declares the MVP pair for the travel approval form. The presenter loads the last submission, a
 * draft or a custom reviewer setup, uploads images and saves the form, and the view receives each
 * result through its matching callback.
 */
package com.brarerix.oa.approval.travel;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddTravelDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftTravelVO;

import java.util.List;

public class TravelContract {
    interface Presenter extends BasePresenter<View> {
        void queryLast(boolean isSave);

        void queryDraft(String prefixUrl, boolean isSave);

        /**
         * The presenter hands isSubmit back in uploadImageSuccess, so the view knows whether the
         * upload was started for a submit or for a draft save.
         */
        void uploadImage(boolean isSubmit, List<ImageResultModel> images);

        void saveData(boolean isSubmit, AddTravelDTO addTravelDTO);

        void queryCustomReviewerAndRecipientsByTypeId(String approveTypeId);

    }

    interface View extends BaseView {
        void queryLastSuccess(ApprovesAndRecipientVO approvesAndRecipientVO);

        void queryDraftSuccess(DraftTravelVO draftTravelVO);

        void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> images);

        void submitSuccess(String approvalId);
        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo customApprovesAndRecipientVo);
    }
}
