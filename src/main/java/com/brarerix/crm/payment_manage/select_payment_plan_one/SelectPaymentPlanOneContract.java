/*
 * Pairs the period-selection screen with its presenter: the view calls requestDetail with a plan
 * id and receives the plan detail through requestDetailSuccess.
 */
package com.brarerix.crm.payment_manage.select_payment_plan_one;

import com.brarerix.crm.model.result.payment_plan.PaymentPlanDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 选择回款计划期次契约层
 */
public class SelectPaymentPlanOneContract {

    interface View extends BaseView {
        void requestDetailSuccess(PaymentPlanDetailVO resultBean);
    }

    interface Presenter extends BasePresenter<View> {
        void requestDetail(String planId);
    }
}
