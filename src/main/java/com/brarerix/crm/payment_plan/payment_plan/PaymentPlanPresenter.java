/*
 * Loads the payment plan list by posting the request DTO through HttpClient, tagged with the
 * view's network tag and parsed as a Response that wraps PaymentPlanListVO. On success the
 * presenter passes the isRefresh flag and the response data back to the view; on failure it only
 * notifies the view.
 */
package com.brarerix.crm.payment_plan.payment_plan;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.payment_plan.PaymentPlanListDTO;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PaymentPlanPresenter extends BasePresenterImpl<PaymentPlanContract.View> implements PaymentPlanContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean isShowDialog, PaymentPlanListDTO dto) {
        Request request = HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<PaymentPlanListVO>>() {
                }.getType(),
                (call, response) -> mView.requestListSuccess(isRefresh, response.getData()))
                .onFailure(failure -> mView.requestListFailure())
                .url("https://crm-api.example/api-crm-backpay/v1/crm/backPay/queryBackPayPlanList");

        // The progress dialog appears only when the caller asks for it.
        if (isShowDialog) {
            request.showProgress(mView.getContext());
        }

        request.post(dto);
    }
}
