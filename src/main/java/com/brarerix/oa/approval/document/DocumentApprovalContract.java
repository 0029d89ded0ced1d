/*
 * Contract between the document approval screen and its presenter: Presenter methods start
 * requests and View methods receive their results. Loading runs in order custom flow, draft, last
 * submission; saving runs uploadImage, then saveData, and submitSuccess ends a submit.
 */
package com.brarerix.oa.approval.document;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddDocumentDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftDocumentVO;

import java.util.List;

public class DocumentApprovalContract {
    interface View extends BaseView {

        void queryDraftSuccess(DraftDocumentVO data);

        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data);

        void queryLastSuccess(ApprovesAndRecipientVO data);

        /**
         * Returns the submit flag that was passed to uploadImage unchanged, so the view knows
         * which save to continue.
         */
        void uploadImageSuccess(boolean submit, List<ImageResultModel> imageList);

        void submitSuccess(String id);

    }

    interface Presenter extends BasePresenter<View> {

        void queryDraft(String approveType, boolean customApprove);

        void queryLast(boolean bustomApprove);

        void saveData(boolean submit, AddDocumentDTO addDocumentDTO);

        void uploadImage(boolean submit, List<ImageResultModel> imageList);

        void queryCustomReviewerAndRecipientsByTypeId(String typeId);
    }
}
