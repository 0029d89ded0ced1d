/*
 * Sends the three invoice network calls through HttpClient. Each call is tagged with the view's
 * net tag and shows progress on the view's context, and results go back to the view. Insert and
 * update post the same request type and count as successful only when sysCode and code are both
 * 200; otherwise they toast the server message. Fetch sends the order id as a GET and parses the
 * body as Response<InvoiceVO>.
 */
package com.brarerix.common.market.invoice;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.market.entity.InvoiceVO;
import com.brarerix.common.model.request.InsertInvoiceRequest;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

public class InvoicePresenter extends BasePresenterImpl<InvoiceContract.View>
        implements InvoiceContract.Presenter {

    @Override
    public void insertInvoice(InsertInvoiceRequest request) {
        // Both codes must equal 200. For example, sysCode 200 with code 500 toasts the message and
        // the screen stays open for another try.
        HttpClient.request(mView.getNetTag(), (httpRequest, response) -> {
            if (response.getSysCode() == 200
                    && response.getCode() == 200) {
                mView.insertInvoiceSuccess();
            } else {
                ToastUtils.show(response.getMessage());
            }
        }).url("https://api.market-service.example/api-member/v1/invoice/insertInvoice")
                .showProgress(mView.getContext()).post(request);
    }

    @Override
    public void updateInvoice(InsertInvoiceRequest request) {
        // Same success rule as insert; only the endpoint and the view callback differ.
        HttpClient.request(mView.getNetTag(), (httpRequest, response) -> {
            if (response.getSysCode() == 200
                    && response.getCode() == 200) {
                mView.updateInvoiceSuccess();
            } else {
                ToastUtils.show(response.getMessage());
            }
        }).url("https://api.market-service.example/api-member/v1/invoice/updateInvoice")
                .showProgress(mView.getContext()).post(request);
    }

    @Override
    public void selectInvoice(String orderId) {
        // The TypeToken keeps the generic type, so getData returns an InvoiceVO. The data is
        // passed on with no code check, and the view ignores null.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<InvoiceVO>>() {
                }.getType(), new OnSuccessListener<Response<InvoiceVO>>() {
            @Override
            public void success(Request request, Response<InvoiceVO> response) {
                mView.selectInvoice(response.getData());
            }
        }).url("https://api.market-service.example/api-member/v1/invoice/selectInvoice")
                .showProgress(mView.getContext()).get(orderId);
    }
}
