/*
 * Declares the configure screen's contract: the presenter saves a PaymentPlanConfigureDTO, and the
 * view is told through commitSuccess when the save succeeds.
 */
package com.brarerix.crm.payment_plan.payment_plan_configure;

import com.brarerix.crm.model.request.payment_plan.PaymentPlanConfigureDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PaymentPlanConfigureContract {

    interface View extends BaseView {

        //保存成功
        void commitSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        //保存
        void commit(PaymentPlanConfigureDTO dto);
    }
}
