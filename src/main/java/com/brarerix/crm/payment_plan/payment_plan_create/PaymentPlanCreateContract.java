/*
 * Pairs the create screen's view and presenter: the presenter's commit takes the filled-in create
 * DTO, and the view's commitSuccess receives the new plan's id.
 */
package com.brarerix.crm.payment_plan.payment_plan_create;

import com.brarerix.crm.model.request.payment_plan.PaymentPlanCreateDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PaymentPlanCreateContract {

    interface View extends BaseView {


        void commitSuccess(String paymentPlanId);
    }

    interface Presenter extends BasePresenter<View> {


        void commit(PaymentPlanCreateDTO paymentPlanCreateDTO);
    }
}
