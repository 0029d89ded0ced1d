/*
 * Sends transfer requests for the transfer screen: each method posts its DTO to its own endpoint,
 * tags the request with the view's net tag and shows a progress indicator bound to the view's
 * context.
 */
package com.brarerix.crm.consumer_manage.shift_consumer;

import com.brarerix.base.network.HttpClient;
import com.brarerix.crm.model.request.consumer_manage.ShiftConsumerDTO;
import com.brarerix.crm.model.request.thread.ShiftThreadDTO;
import com.brarerix.mvp.BasePresenterImpl;

/**
 * @Description: 转移客户
 */
public class ShiftConsumerPresenter extends BasePresenterImpl<ShiftConsumerContract.View> implements ShiftConsumerContract.Presenter {

    @Override
    public void shiftConsumer(ShiftConsumerDTO dto) {
        // The success handler ignores the response body and only tells the view to finish; this
        // presenter defines no failure handling of its own.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.shiftSuccess())
                .url("https://crm-api.example/api-crm-customer/v1/crm/customer/transferCustomer")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void shiftThread(ShiftThreadDTO dto) {
        // Works the same way as shiftConsumer; only the endpoint and the DTO type differ.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.shiftSuccess())
                .url("https://crm-api.example/api-crm-clue/v1/crm/clue/transferClue")
                .showProgress(mView.getContext())
                .post(dto);
    }
}
