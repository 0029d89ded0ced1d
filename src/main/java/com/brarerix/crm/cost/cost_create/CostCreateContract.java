/*
 * Defines the view and presenter interfaces for the cost-creation screen. The presenter takes
 * requests for type lists, drafts, saving, the last submitted approvers and per-type custom
 * approvers. It reports each result back through the matching View callback.
 */
package com.brarerix.crm.cost.cost_create;

import com.brarerix.crm.cost.model.request.CostAddRequest;
import com.brarerix.crm.cost.model.result.DraftCostVO;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;

import java.util.List;

public class CostCreateContract {
    interface View extends BaseView {
        void queryTypeListSuccess(String type, List<TypeModel> typeList);

        /**
         * isCommit tells whether the save was a submit or a draft; id carries the server's
         * response data.
         */
        void addCostSuccess(boolean isCommit, String id);

        void queryDraftSuccess(DraftCostVO draftCostVO);

        void queryLastSuccess(ApprovesAndRecipientVO model);

        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo data);

    }

    interface Presenter extends BasePresenter<View> {
        void queryAllType(String type);

        void queryDraft(boolean isEditCost);

        void addCost(boolean isCommit, CostAddRequest model);

        void queryLast(boolean isEditCost);

        void queryCustomReviewerAndRecipientsByTypeId(String booksTypeId);
    }

}
