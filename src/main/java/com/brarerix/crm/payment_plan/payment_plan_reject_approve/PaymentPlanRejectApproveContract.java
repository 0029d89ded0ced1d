/*
 * Pairs the reject-approve screen with its presenter: the view side receives commitSuccess, and
 * the presenter side takes the request DTO through commit.
 */
package com.brarerix.crm.payment_plan.payment_plan_reject_approve;

import com.brarerix.crm.model.request.payment_plan.PaymentPlanRejectApproveDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PaymentPlanRejectApproveContract {

    interface View extends BaseView {
        void commitSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Called by the activity after its validate check passes.
         */
        void commit(PaymentPlanRejectApproveDTO dto);
    }
}
