/*
 * Sends the order list query for a chance and reports the outcome to the view. The request carries
 * the view's network tag, and its body is parsed as Response<OrderManageListVO>. Only the data
 * part goes to onSuccess, and any failure calls onFailure.
 */
package com.brarerix.crm.chance.chance_order;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ChanceOrderPresenter extends BasePresenterImpl<ChanceOrderContract.View> implements
        ChanceOrderContract.Presenter {

    @Override
    public void requestList(boolean loadMore, boolean showloading, OrderManageListDTO orderManageListDTO) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderManageListVO>>() {
                }.getType(),
                (request1, response) -> {
                    mView.onSuccess(loadMore, response.getData());
                })
                .onFailure(filure -> {
                    mView.onFailure();
                });
        // The progress dialog is attached before the request is posted, and only when the caller
        // asks for it.
        if (showloading) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.crm.example/api-crm-deal/v1/crm/deal/queryOrderList")
                .post(orderManageListDTO);
    }
}
