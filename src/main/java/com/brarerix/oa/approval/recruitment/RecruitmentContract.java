/*
 * Declares the recruitment screen's view callbacks and presenter requests as two nested
 * interfaces, so the activity and its presenter interact only through these methods.
 */
package com.brarerix.oa.approval.recruitment;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddRecruitmentDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftRecruitmentVO;

import java.util.List;

public class RecruitmentContract {

    /**
     * Callbacks invoked when each request completes; uploadImageSuccess carries isSubmit through
     * so the view knows whether to save a draft or submit.
     */
    interface View extends BaseView {
        void queryDraftSuccess(DraftRecruitmentVO data);

        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo);

        void queryLastSuccess(ApprovesAndRecipientVO approve);

        void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> list);

        void submitSuccess(String recruId);
    }

    /**
     * Requests the view can make; the upload and save methods carry isSubmit so one chain serves
     * both draft saving and submission.
     */
    interface Presenter extends BasePresenter<View> {
        void queryDraft(String typeId, boolean customApprove);

        void queryLast(boolean customApprove);

        void uploadImage(boolean isSubmit, List<ImageResultModel> list);

        void saveData(boolean isSubmit, AddRecruitmentDTO recruitmentDTO);

        void queryCustomReviewerAndRecipientsByTypeId(String typeId);
    }
}
