/*
 * Posts one order list page request and routes the outcome to the view. The parsed data goes to
 * onSuccess together with the caller's isRefresh flag, and any failure goes to onFailure.
 */
package com.brarerix.crm.chance.order_record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.chance.model.request.OrderListRequest;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * P层
 */
public class OrderRecordPresenter extends BasePresenterImpl<OrderRecordContract.View>
        implements OrderRecordContract.Presenter {

    @Override
    public void requestList(boolean isRefresh,boolean waitDiag, OrderListRequest request) {

        // The TypeToken gives the client the full generic type Response<OrderManageListVO>, which
        // a plain class literal can't express because of erasure, so the JSON is parsed into that
        // wrapper.
        Request netRequest = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OrderManageListVO>>() {
                }.getType(),
                new OnSuccessListener<Response<OrderManageListVO>>() {
                    @Override
                    public void success(Request request, Response<OrderManageListVO> response) {
                        // response.getData() may be null. The activity's onSuccess ends its
                        // indicators and then returns early in that case.
                        mView.onSuccess(isRefresh, response.getData());

                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure httpFailure) {
                        mView.onFailure();
                    }
                });
        // The progress dialog is attached before the request is sent, and only when waitDiag is
        // true.
        if (waitDiag) {
            netRequest.showProgress(mView.getContext());
        }
        netRequest.url("https://crm-api.example/api-crm-deal/v1/crm/deal/queryOrderList")
                .post(request);
    }
}
