/*
 * Declares the view callbacks and presenter operations for the petty fund approval form. The
 * presenter loads a draft, the last submission's approvers or the custom reviewer config, uploads
 * images, and saves or submits; each result comes back through the matching View method.
 */
package com.brarerix.oa.approval.petty_fund;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddPettyFundDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftPettyFundVO;

import java.util.List;

public class PettyFundContract {
    interface View extends BaseView {
        void queryDraftSuccess(DraftPettyFundVO vo);

        void queryLastSuccess(ApprovesAndRecipientVO vo);

        /**
         * isSubmit is echoed back from uploadImage so the view knows whether the next save is a
         * submission or a draft.
         */
        void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> data);

        /**
         * Receives the string data returned by a successful submission.
         */
        void submitSuccess(String query);

        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo);
    }


    interface Presenter extends BasePresenter<PettyFundContract.View> {
        /**
         * 查询草稿
         */
        void queryDraft(String approvalTypeId, boolean customApprove);

        void queryLast(boolean customApprove);

        /**
         * 上传图片
         */
        void uploadImage(boolean isSubmit, List<ImageResultModel> imageList);

        void saveData(boolean isSubmit, AddPettyFundDTO dto);

        void queryCustomReviewerAndRecipientsByTypeId(String oa_approval_type_lp);
    }
}
