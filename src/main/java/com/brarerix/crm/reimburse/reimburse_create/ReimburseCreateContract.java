/*
 * Defines the view callbacks and presenter requests for the reimbursement create screen, where
 * each presenter call reports back through its matching view method. The reviewer lookup answers
 * with reviewer and recipient data, the draft query with a draft, and the last-submission query
 * with the previous approval. Commit answers with the same isCommit flag plus the string returned
 * by the server.
 */
package com.brarerix.crm.reimburse.reimburse_create;

import com.brarerix.crm.model.request.reimburse.ReimburseCreateDTO;
import com.brarerix.crm.reimburse.model.DraftCrmReimburseVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;

public class ReimburseCreateContract {

    interface View extends BaseView {
        /**
         * Receives the reviewer and recipient data from the presenter's lookup of the same name
         * for a type id.
         */
        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo customApprovesAndRecipientVo);

        // 查询草稿结果回调
        void queryDraftSuccess(DraftCrmReimburseVO draftCrmReimburseVO);

        // 查询上一次提报审批回调
        void queryLastSuccess(ApprovesAndRecipientVO approvesAndRecipientVO);

        // 提交或保存草稿结果回调
        void commitSuccess(boolean isCommit,
                           String expenseId);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 查询对应类型的提报人以及审批人信息
         *
         * @param typeId
         */
        void queryCustomReviewerAndRecipientsByTypeId(String typeId);

        // 查询草稿
        void queryDraft(boolean isEdit);

        // 查询上一次提报审批
        void queryLast(boolean isEdit);

        // 提交报销单或保存草稿
        void commit(boolean isCommit,
                    ReimburseCreateDTO createOrderDTO);
    }
}
