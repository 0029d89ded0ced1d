/*
 * Pairs the asset return screen with its presenter. Each Presenter request answers through the
 * View callback of the same or a matching name, so calls such as listMyAssetRecipients appear on
 * both sides.
 */
package com.brarerix.oa.approval.return_of_assets;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.approval.AddReturnOfCollectionDto;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftReturnOfAssetVo;
import com.brarerix.oa.model.result.approval.MyAssetRecipientResult;

import java.util.List;

public class ReturnOfAssetsContract {

    interface View extends BaseView {
        void listMyAssetRecipients(List<MyAssetRecipientResult> myAssetRecipientResults);

        void queryDraftSuccess(DraftReturnOfAssetVo draftReturnOfAssetVo);

        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data);

        void queryLastSuccess(ApprovesAndRecipientVO data);

        void submitSuccess(String id);
    }

    interface Presenter extends BasePresenter<View> {
        void listMyAssetRecipients();

        void queryDraft(String approveTypeId, boolean customApprove);

        void queryLast(String approveTypeId, boolean customApprove);

        /**
         * When submit is true the approval is sent and submitSuccess follows. When it is false a
         * draft is saved and the view gets no callback.
         */
        void saveData(boolean submit, AddReturnOfCollectionDto addReturnOfCollectionDto);

        void queryCustomReviewerAndRecipientsByTypeId(String approveTypeId);
    }
}
