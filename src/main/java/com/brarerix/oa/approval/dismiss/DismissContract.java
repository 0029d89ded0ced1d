/*
 * Declares the two sides of the resignation form's MVP pair: the View callbacks the presenter
 * invokes with query and upload results, and the Presenter requests the activity issues. The
 * isUpload flag travels from uploadImage through uploadImageSuccess to saveData and selects final
 * submit over draft save.
 */
package com.brarerix.oa.approval.dismiss;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddDimissionDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftDimissionVO;

import java.util.List;

public class DismissContract {

    interface View extends BaseView {
        void queryDraftSuccess(DraftDimissionVO data);

        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo list);

        void queryLastSuccess(ApprovesAndRecipientVO data);

        void uploadImageSuccess(boolean isUpload, List<ImageResultModel> list);

        void submitSuccess(String data);
    }

    interface Presenter extends BasePresenter<View> {
        void queryDraft(String approveType, boolean customApprove);

        void queryCustomReviewerAndRecipientsByTypeId(String typeId);

        void queryLast(boolean customApprove);

        void uploadImage(boolean isUpload, List<ImageResultModel> list);

        void saveData(boolean isUpload, AddDimissionDTO addDimissionDTO);
    }

}
