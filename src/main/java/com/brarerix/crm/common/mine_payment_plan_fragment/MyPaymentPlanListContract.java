/*
 * Declares the contract between the payment plan list fragment and its presenter. The view asks
 * for a page through requestList and then receives either requestListSuccess, carrying back the
 * refresh flag it sent, or requestListFailure.
 */
package com.brarerix.crm.common.mine_payment_plan_fragment;

import com.brarerix.crm.model.request.payment_plan.PaymentPlanListDTO;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MyPaymentPlanListContract {
    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, PaymentPlanListVO result);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean showProgress, PaymentPlanListDTO dto);
    }
}
