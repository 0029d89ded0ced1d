/*
 * Fetches one page of orders by posting the DTO to the order list endpoint and routing the parsed
 * result back to the view.
 */
package com.brarerix.crm.common.mine_order_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MyOrderListPresenter extends BasePresenterImpl<MyOrderListContract.View> implements MyOrderListContract.Presenter {
    @Override
    public void requestList(boolean refresh, boolean showProgress, OrderManageListDTO dto) {
        // The response is parsed as Response<OrderManageListVO>; success forwards its data with
        // the caller's refresh flag, and any failure calls requestListFailure.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OrderManageListVO>>() {
                }.getType(), (request1, response) -> mView.requestListSuccess(refresh, response.getData()))
                .onFailure((HttpFailure failure) -> mView.requestListFailure())
                .url("https://api.service.example/api-crm-deal/v1/crm/deal/queryOrderList");
        // A progress indicator is attached only when the caller asks for one.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }
}
