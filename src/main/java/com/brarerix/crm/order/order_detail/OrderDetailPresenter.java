/*
 * Implements the order detail requests by building each call on HttpClient, tagged with the view's
 * network tag and showing progress on the view's context, then handing the response's data to the
 * matching view callback. Each method is independent and shares only mView, so every call relies
 * on the view having been set on the presenter first.
 */
package com.brarerix.crm.order.order_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.order.DeleteOrderDTO;
import com.brarerix.crm.model.result.order.OrderDetailVO;
import com.brarerix.crm.model.result.order.OrderMoneyVo;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class OrderDetailPresenter extends BasePresenterImpl<OrderDetailContract.View>
        implements OrderDetailContract.Presenter {


    @Override
    public void requestIsMaster() {
        String url = "https://api.crm-backend.example/api-crm-customer/v1/crm/customer/queryAdminByUserId";
        Type type = new TypeToken<Response<Boolean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            boolean value;
            // A missing data value is reported as false; unboxing a null Boolean straight into the
            // primitive would throw a NullPointerException.
            if (response.getData() == null) {
                value = false;
            } else {
                value = response.getData();
            }
            mView.requestIsMasterSuccess(value);
        })
                .url(url)
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void requestDetail(String orderId) {
        String url = "https://api.crm-backend.example/api-crm-deal/v1/crm/deal/queryOrderDetailsSimple";
        Type type = new TypeToken<Response<OrderDetailVO>>() {
        }.getType();
        // The data is passed on unchecked, so the view can receive null when the response carries
        // none.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestDetailSuccess(response.getData()))
                .url(url)
                .showProgress(mView.getContext())
                .param("orderId", orderId)
                .get();
    }

    @Override
    public void requestDetailMoney(String orderId) {
        String url = "https://api.crm-backend.example/api-crm-deal/v1/crm/deal/queryOrderRelationData";
        Type type = new TypeToken<Response<OrderMoneyVo>>() {
        }.getType();
        // Unlike requestDetail, orderId goes straight to get() rather than as a named orderId
        // parameter.
        HttpClient.request( mView.getNetTag(), type, (request, response) -> mView.requestDetailMoneySuccess(response.getData()))
                .url(url)
                .showProgress(mView.getContext())
                .get(orderId);
    }

    @Override
    public void deleteOrder(DeleteOrderDTO deleteOrderDTO) {
        String url = "https://api.crm-backend.example/api-crm-deal/v1/crm/deal/deleteOrder";
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.deleteOrderSuccess())
                .onFailure(failure -> mView.deleteOrderFailure(failure))
                .url(url)
                .showProgress(mView.getContext())
                .post(deleteOrderDTO);
    }
}
