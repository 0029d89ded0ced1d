/*
 * Sends an edited payment plan to the backend by posting the given DTO to the edit endpoint while
 * a progress indicator shows, then tells the view it succeeded.
 */
package com.brarerix.crm.payment_plan.payment_plan_configure;

import com.brarerix.base.network.HttpClient;
import com.brarerix.crm.model.request.payment_plan.PaymentPlanConfigureDTO;
import com.brarerix.mvp.BasePresenterImpl;

public class PaymentPlanConfigurePresenter extends BasePresenterImpl<PaymentPlanConfigureContract.View> implements PaymentPlanConfigureContract.Presenter {

    @Override
    public void commit(PaymentPlanConfigureDTO paymentPlanConfigureDTO) {
        // The success callback reads nothing from the response; it only calls commitSuccess on the
        // view.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.commitSuccess())
                .url("https://backend.example/api-crm-backpay/v1/crm/backPay/editBackPayPlan")
                .showProgress(mView.getContext())
                .post(paymentPlanConfigureDTO);
    }
}
