/*
 * Fetches the payment plan detail for the period-selection screen and passes the response data
 * straight to the view.
 */
package com.brarerix.crm.payment_manage.select_payment_plan_one;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanDetailVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 选择回款计划期次Presenter
 */
public class SelectPaymentPlanOnePresenter extends BasePresenterImpl<SelectPaymentPlanOneContract.View> implements SelectPaymentPlanOneContract.Presenter {
    @Override
    public void requestDetail(String planId) {
        // The request is tagged with the view's network tag and parsed as
        // Response<PaymentPlanDetailVO>. The callback forwards getData() unchanged, and the view
        // treats a null result as an empty list. The plan id is passed to get() as the request
        // argument.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PaymentPlanDetailVO>>() {
        }.getType(), (request, result) -> mView.requestDetailSuccess(result.getData()))
                .url("https://api.example/api-crm-backpay/v1/crm/backPay/queryBackPayPlanInfo")
                .get(planId);
    }
}
