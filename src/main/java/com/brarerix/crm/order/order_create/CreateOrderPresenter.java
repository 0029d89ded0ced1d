/*
 * Sends the create-order screen's network calls and routes each result back to the view. Each
 * request is tagged with the view's net tag, shows a progress indicator on the view's context and
 * posts its body as the last call in the chain. Results reach the view only through the success or
 * failure callbacks, which read mView at the moment they run.
 */
package com.brarerix.crm.order.order_create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.model.ProductRecordBean;
import com.brarerix.crm.model.request.order.CreateOrderDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 功能描述：新增订单presenter
 */
public class CreateOrderPresenter  extends BasePresenterImpl<CreateOrderContract.View> implements CreateOrderContract.Presenter {


    @Override
    public void queryReportPriceByChanceId(Map<String, Object> mapData) {
        final String url = "https://api.crm.example/api-crm-deal/v1/crm/deal/queryORAddOrderPriceList";
        // The response body is decoded as a ProductRecordBean and its data passed on; a failure
        // goes to queryReportPriceByChanceIdFailure instead.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ProductRecordBean>>() {
                }.getType(),
                (request, response) -> mView.queryReportPriceByChanceIdSuccess(response.getData()))
                .onFailure(failure -> mView.queryReportPriceByChanceIdFailure())
                .url(url)
                .showProgress(mView.getContext())
                .post(mapData);
    }

    @Override
    public void queryAllType(String code) {
        // Type lookup is left to CRMUtils; the lambda captures code so the view learns which list
        // arrived.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), code,
                (list) -> mView.queryTypeListSuccess(code, list));
    }

    @Override
    public void createOrder(CreateOrderDTO data) {
        final String url = "https://api.crm.example/api-crm-deal/v1/crm/deal/saveOrder";
        // The save answers with a String payload, handed to commitSuccess as the new order id.
        final Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (request1, response) -> mView.commitSuccess(response.getData()));

        request.url(url);
        request.showProgress(mView.getContext()).post(data);
    }

    @Override
    public void editOrder(CreateOrderDTO data) {
        final String url = "https://api.crm.example/api-crm-deal/v1/crm/deal/redactOrder";
        final Request request = HttpClient.request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                // The edit's response body is ignored, so commitSuccess gets an empty string here
                // and the view cannot rely on a non-empty id after an edit.
                mView.commitSuccess("");
            }
        });
        request.url(url);
        request.showProgress(mView.getContext()).post(data);
    }
}
