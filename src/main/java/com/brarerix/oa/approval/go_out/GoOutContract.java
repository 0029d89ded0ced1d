/*
 * Pairs the go-out screen with its presenter. Each Presenter request reports success through a
 * View method: queryDraft through queryDraftSuccess, queryLast through queryLastSuccess, the
 * configuration query through the view method of the same name, uploadImage through
 * uploadImageSuccess, and a submitting saveData through submitSuccess.
 */
package com.brarerix.oa.approval.go_out;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddGoOutDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftGoOutVO;

import java.util.List;

public class GoOutContract {

    interface View extends BaseView {

        void queryDraftSuccess(DraftGoOutVO detail);
        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data);
        void queryLastSuccess(ApprovesAndRecipientVO data);
        void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> imageList);
        void submitSuccess(String id);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * customApprove is passed along so that a failed draft load can decide whether to fall
         * back to the last submission.
         */
        void queryDraft(String id, boolean customApprove);
        void queryCustomReviewerAndRecipientsByTypeId(String typeId);
        void queryLast(boolean customApprove);
        void uploadImage(boolean isSubmit, List<ImageResultModel> model);
        void saveData(boolean isSubmit, AddGoOutDTO param);
    }
}
