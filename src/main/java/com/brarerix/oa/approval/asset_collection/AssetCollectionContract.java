/*
 * Pairs the form's view callbacks with the presenter's requests, so each presenter query reports
 * back through the matching view method. The saveData flag chooses between submitting for
 * approval, which reports through submitSuccess, and saving a draft.
 */
package com.brarerix.oa.approval.asset_collection;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddAssetCollectionDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftAssetCollectionVo;

public class AssetCollectionContract {

    interface View extends BaseView {
        void queryDraftSuccess(DraftAssetCollectionVo vo);

        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo vo);

        void queryLastSuccess(ApprovesAndRecipientVO vo);

        void submitSuccess(String result);
    }

    interface Presenter extends BasePresenter<View> {

        void queryDraft(String typeId, boolean customApprove);

        void queryCustomReviewerAndRecipientsByTypeId(String typeId);

        void queryLast(String typeId, boolean customApprove);

        void saveData(boolean saveAndApproval, AddAssetCollectionDTO param);

    }
}
