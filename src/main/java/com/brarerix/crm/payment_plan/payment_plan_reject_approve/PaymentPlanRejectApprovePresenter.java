/*
 * Presenter for the reject-approve screen, bound to the contract's View through BasePresenterImpl.
 * Its commit receives the DTO built by the activity.
 */
package com.brarerix.crm.payment_plan.payment_plan_reject_approve;

import com.brarerix.crm.model.request.payment_plan.PaymentPlanRejectApproveDTO;
import com.brarerix.mvp.BasePresenterImpl;

public class PaymentPlanRejectApprovePresenter extends BasePresenterImpl<PaymentPlanRejectApproveContract.View>
    implements PaymentPlanRejectApproveContract.Presenter {

    @Override
    public void commit(PaymentPlanRejectApproveDTO dto) {
    }

}
