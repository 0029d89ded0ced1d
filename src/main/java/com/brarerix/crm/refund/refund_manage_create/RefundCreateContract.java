/*
 * Declares the contract between the refund creation screen and its presenter. The presenter
 * fetches the refundable amount, the draft, the previous approvers and the custom approval flow,
 * and it saves or submits the refund. Each result comes back through the matching View callback.
 */
package com.brarerix.crm.refund.refund_manage_create;

import com.brarerix.crm.model.request.refund.RefundCreateDTO;
import com.brarerix.crm.refund.model.DraftRefundVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;

public class RefundCreateContract {
    interface View extends BaseView {
        void queryCanRefundMoneyByOrderIdSuccess(String result);

        /**
         * isCommit repeats the flag passed to commit, so the view can tell a submission from a
         * draft save; refundId is the response data string.
         */
        void commitSuccess(boolean isCommit,String refundId);

        void queryDraftSuccess(DraftRefundVO result);

        void queryLastSuccess(ApprovesAndRecipientVO result);

        //查询审批流程和抄送人，走自定义流程接口
        void queryCustomReviewerAndRecipientsByTypeId(CustomApprovesAndRecipientVo result);
    }

    interface Presenter extends BasePresenter<View> {
        //可退款总额
        void queryCanRefundMoneyByOrderId(String orderId);

        //保存或提交退款
        void commit(boolean isCommit, RefundCreateDTO param);

        //查询退款草稿
        void queryDraft(boolean isAdd);

        //查询上次提交审批人和抄送人
        void queryLast(boolean isAdd);

        //查询自定义审批人和抄送人
        void queryCustomReviewerAndRecipientsByTypeId(String orderId);

    }
}
