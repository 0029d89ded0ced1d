/*
 * Sends the purchase-detail network requests and hands each response's data to the view. Two
 * lookups fetch the same result type, one by order id and one by order number, and a third asks
 * whether an unused order exists.
 */
package com.brarerix.common.market.purchase.detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.result.PurchaseDetailResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PurchaseDetailsPresenter extends BasePresenterImpl<PurchaseDetailsContract.View> implements PurchaseDetailsContract.Presenter {

    @Override
    public void selectOrderDetailData(String orderId) {
        // The response data goes to the view without any check, so a null result is handled by the
        // view's own null check.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseDetailResult>>() {
                }.getType(),
                (request, response) ->
                        mView.selectOrderDetailData(response.getData())
        )
                .url("https://api.example/api-member/v1/order/selectOrderDetailData")
                .showProgress(mView.getContext())
                .get(orderId);
    }

    @Override
    public void queryOrderByNO(String orderNum) {
        // This lookup has the same shape as the one above but uses a different endpoint and an
        // order-number key, and it feeds the same view callback, so both entry paths render the
        // screen the same way.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseDetailResult>>() {
                }.getType(),
                (request, response) ->
                        mView.selectOrderDetailData(response.getData())
        )
                .url("https://api.example/api-member/v1/order/selectOrderDetailDataByOrderNumber")
                .showProgress(mView.getContext())
                .get(orderNum);
    }

    @Override
    public void selectOrderStatusIsTwo() {
        // The key is the stored company id rather than anything from the current order, so the
        // answer covers the whole company; a progress indicator is shown on the view's context
        // during the call.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) ->
                        mView.selectOrderStatusSuccess(response.getData())
        )
                .url("https://api.example/api-member/v1/order/selectOrderStatusIsTwo")
                .showProgress(mView.getContext())
                .get(SharedUtils.getCompanyId());
    }
}
