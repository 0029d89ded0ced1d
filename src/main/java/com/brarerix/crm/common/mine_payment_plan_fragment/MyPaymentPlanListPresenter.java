/*
 * Sends one payment plan list request as a POST of the DTO and routes the outcome back to the
 * view. The response is parsed as Response<PaymentPlanListVO>. On success its data, which may be
 * null, goes to requestListSuccess with the unchanged refresh flag; any failure calls
 * requestListFailure.
 */
package com.brarerix.crm.common.mine_payment_plan_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.payment_plan.PaymentPlanListDTO;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MyPaymentPlanListPresenter extends BasePresenterImpl<MyPaymentPlanListContract.View> implements MyPaymentPlanListContract.Presenter {
    @Override
    public void requestList(boolean isRefresh, boolean showProgress, PaymentPlanListDTO dto) {
        Request<PaymentPlanListVO> request = HttpClient.<PaymentPlanListVO>request(mView.getNetTag(), new TypeToken<Response<PaymentPlanListVO>>() {
        }.getType(), (req, response) -> mView.requestListSuccess(isRefresh, response.getData()))
                .onFailure((failure) -> {
                    mView.requestListFailure();
                })
                .url("https://api.example/api-crm-backpay/v1/crm/backPay/queryBackPayPlanList");
        // The progress indicator is attached only when asked for, and before post sends the
        // request.
        if (showProgress) request.showProgress(mView.getContext());
        request.post(dto);
    }
}
