/*
 * Defines the two halves of the general approval screen's MVP pairing: the presenter issues the
 * setup, draft, last-submit, upload and save requests, and the view receives each result through a
 * matching callback.
 */
package com.brarerix.oa.approval.common;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddCommonDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftCommonVO;

import java.util.List;

public class CommonContract {
    /**
     * Callbacks the presenter invokes on the screen when a request returns data.
     */
    interface View extends BaseView{
        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo resultData);

        //获取草稿相关
        void queryDraftSuccess(DraftCommonVO resultData);

        void queryLastSuccess(ApprovesAndRecipientVO resultData);

        //上传图片相关
        void uploadImageSuccess(boolean isSubmit, List<ImageResultModel> resultData);

        void submitSuccess(String id);
    }

    /**
     * Requests the screen starts; isSubmit passes from uploadImage through the view back into
     * saveData to choose a submission over a draft.
     */
    interface Presenter extends BasePresenter<View> {
        void queryDraft(String approveType, boolean customApprove);

        void queryLast(boolean customApprove);

        void uploadImage(boolean isSubmit, List<ImageResultModel> data);

        void saveData(boolean isSubmit, AddCommonDTO addParam);

        void queryCustomReviewerAndRecipientsByTypeId(String approvalTypeId);
    }
}
