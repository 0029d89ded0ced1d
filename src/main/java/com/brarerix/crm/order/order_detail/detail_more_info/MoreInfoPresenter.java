/*
 * Fetches an order's record counts with a GET request that carries orderId, showing a progress
 * indicator tied to the view's context while the request runs. The response data, which may be
 * null, goes straight to the view's setMoreNum. This presenter registers only a success listener.
 */
package com.brarerix.crm.order.order_detail.detail_more_info;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.result.order.OrderMoreRecordNumVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MoreInfoPresenter extends BasePresenterImpl<MoreInfoContract.View> implements MoreInfoContract.Presenter {


    @Override
    public void getMoreNum(String orderId) {
        HttpClient.request(mView.getNetTag()
                , new TypeToken<Response<OrderMoreRecordNumVO>>() {}.getType()
                , new OnSuccessListener<Response<OrderMoreRecordNumVO>>() {
            @Override
            public void success(Request request, Response<OrderMoreRecordNumVO> response) {
                // getData() is passed on without a check; the view ignores null.
                mView.setMoreNum(response.getData());
            }
        })
                .url("https://api.crm.example/api-crm-deal/v1/crm/deal/queryOrderProductMoreNum")
                .showProgress(mView.getContext())
                .param("orderId", orderId)
                .get();
    }
}
