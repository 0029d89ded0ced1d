/*
 * Presenter for the payment-plan detail fragment. It takes all its behaviour from the base
 * presenter and adds none.
 */
package com.brarerix.crm.payment_plan.payment_plan_detail.payment_plan_detail_fragment;

import com.brarerix.mvp.BasePresenterImpl;

public class PaymentReturnDetailPresenter extends BasePresenterImpl<PaymentReturnDetailConstract.View> implements PaymentReturnDetailConstract.Presenter {
}
