/*
 * Pairs the work-request screen's callbacks with the presenter's requests. Each presenter query
 * reports its result through the matching View method, and the isSubmit flag given to uploadImage
 * comes back through uploadImageSuccess and on to saveData, where it chooses submit or draft.
 */
package com.brarerix.oa.approval.work_apply;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddWorkApplyDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftWorkApplyVO;
import com.brarerix.oa.model.result.approval.TypeModel;

import java.util.List;

public class WorkApplyContract {
    interface View extends BaseView {
        void queryUrgencyTypeSuccess(List<TypeModel> urgencyList);

        void queryDraftSuccess(DraftWorkApplyVO draftWorkApplyVO);

        void queryLastSuccess(ApprovesAndRecipientVO vo);

        void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> imageList);

        void submitSuccess(String approveId);

        /**
         * Receives the custom-flow config, which the view also accepts as null.
         */
        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data);
    }


    interface Presenter extends BasePresenter<View> {
        void queryUrgencyList();

        /**
         * The implementation returns at once when true; every caller shown passes false.
         */
        void queryLast(boolean bl);

        void queryDraft(String approvalId, boolean customApprove);

        void uploadImage(boolean isSubmit, List<ImageResultModel> imageList);

        void saveData(boolean isSubmit, AddWorkApplyDTO dto);

        /**
         * 查询自定义审核人和抄送人
         *
         * @param approvalTypeId 申请类型Id
         */
        void queryCustomReviewerAndRecipientsByTypeId(String approvalTypeId);
    }
}
