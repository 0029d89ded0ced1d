/*
 * Declares empty Presenter and View contracts that tie the payment-record list fragment to its
 * presenter through the base MVP types.
 */
package com.brarerix.crm.payment_plan.payment_plan_detail.payment_record_list_fragment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PaymentReturnListConstract {

    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
    }
}
