/*
 * Declares the calls between the department cooperation screen and its presenter: the presenter
 * queries, uploads and saves, and the view receives the results. In the activity each reply drives
 * the next request: the approver-setup reply triggers queryDraft for a new form, and
 * uploadImageSuccess carries the isSaveDraft flag on to saveData.
 */
package com.brarerix.oa.approval.department_cooperation;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddDepartmentCooperationDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftDepartmentCooperationVO;

import java.util.List;

public class DepartmentCooperationContract {
    interface View extends BaseView {
        void queryDraftSuccess(DraftDepartmentCooperationVO draftBean);

        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data);

        void queryLastSuccess(ApprovesAndRecipientVO bean);

        void uploadImageSuccess(boolean isSaveDraft, List<ImageResultModel> imageList);

        void submitSuccess(String approveId);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The activity passes its customApprove value as hasCustomFlow.
         */
        void queryDraft(String approveType, boolean hasCustomFlow);

        void queryCustomReviewerAndRecipientsByTypeId(String approveType);

        void queryLast(boolean refuse);

        void uploadImage(boolean isSaveDraft, List<ImageResultModel> imageList);

        void saveData(boolean isSaveDraft, AddDepartmentCooperationDTO dto);
    }
}
