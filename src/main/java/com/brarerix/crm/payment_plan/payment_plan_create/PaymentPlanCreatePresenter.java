/*
 * Posts a new payment plan to the backend's add endpoint while a progress indicator shows, then
 * passes the plan id from the reply to the view.
 */
package com.brarerix.crm.payment_plan.payment_plan_create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.payment_plan.PaymentPlanCreateDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PaymentPlanCreatePresenter extends BasePresenterImpl<PaymentPlanCreateContract.View> implements PaymentPlanCreateContract.Presenter {

    @Override
    public void commit(PaymentPlanCreateDTO paymentPlanCreateDTO) {
        // The TypeToken keeps the generic Response<String> type at runtime, so the reply's data is
        // read as a string. That string is the id commitSuccess passes on to the detail screen.
        Type type = new TypeToken<Response<String>>() {}.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.commitSuccess(response.getData()))
                .url("https://backend.example/api-crm-backpay/v1/crm/backPay/addBackPayPlan")
                .showProgress(mView.getContext())
                .post(paymentPlanCreateDTO);
    }
}
