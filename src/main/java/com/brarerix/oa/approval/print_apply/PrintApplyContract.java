/*
 * Defines the MVP contract for the print-apply form: Presenter methods start requests, and the
 * View methods are the callbacks the activity handles for their replies. The fileType flag picks
 * file categories (true) or seal types (false). The activity passes on to saveData the needVerify
 * it receives in uploadImageSuccess.
 */
package com.brarerix.oa.approval.print_apply;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddPrintApplyDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftPrintApplyVO;
import com.brarerix.oa.model.result.approval.TypeModel;

import java.util.List;

public class PrintApplyContract {
    interface View extends BaseView {

        void queryTypeListSuccess(boolean fileType, List<TypeModel> list);

        void queryDraftSuccess(DraftPrintApplyVO data);

        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data);

        void queryLastSuccess(ApprovesAndRecipientVO data);

        void uploadImageSuccess(boolean needVerify, List<ImageResultModel> imageList);

        void submitSuccess(String approvalApplyId);
    }

    interface Presenter extends BasePresenter<View> {

        void queryTypeList(boolean fileType);

        void queryDraft(String approveTypeId, boolean customApprove);

        void queryCustomReviewerAndRecipientsByTypeId(String approvalId);

        void queryLast(boolean customApprove);

        /**
         * The activity passes true from the submit button after validation and false from the
         * top-bar save.
         */
        void uploadImage(boolean needVerify, List<ImageResultModel> fileList);

        void saveData(boolean needVerify, AddPrintApplyDTO dto);
    }
}
