/*
 * Presenter for the payment-record list fragment. It takes all its behaviour from the base
 * presenter and adds none.
 */
package com.brarerix.crm.payment_plan.payment_plan_detail.payment_record_list_fragment;

import com.brarerix.mvp.BasePresenterImpl;

public class PaymentReturnLIstPresenter extends BasePresenterImpl<PaymentReturnListConstract.View> implements PaymentReturnListConstract.Presenter {
}
