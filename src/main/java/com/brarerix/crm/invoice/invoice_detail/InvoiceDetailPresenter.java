/*
 * Loads and deletes a single invoice for the detail view. Both calls send the id as the invoiceId
 * query parameter on a GET request and show progress on the view's context. Each success callback
 * notifies the view; no failure handler is attached.
 */
package com.brarerix.crm.invoice.invoice_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.cost.model.result.CostDetailBean;
import com.brarerix.crm.invoice.model.result.InvoiceDetailBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class InvoiceDetailPresenter extends BasePresenterImpl<InvoiceDetailContract.View> implements InvoiceDetailContract.Presenter {
    @Override
    public void queryInvoiceDetail(String invoiceId) {
        // The decoded data goes straight to setInvoiceDetail, which returns early when it is null.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<InvoiceDetailBean>>() {
                }.getType()
                , new OnSuccessListener<Response<InvoiceDetailBean>>() {

                    @Override
                    public void success(Request request, Response<InvoiceDetailBean> response) {
                        mView.setInvoiceDetail(response.getData());
                    }
                }).url("https://crm-api.example/api-crm-invoice/v1/crm/invoice/selectDetails")
                .showProgress(mView.getContext())
                .param("invoiceId",invoiceId)
                .get();
    }

    @Override
    public void deleteInvoice(String invoiceId) {
        // The callback never reads the response body; any success only triggers
        // deleteInvoiceSuccess, which closes the detail screen.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CostDetailBean>>() {
                }.getType()
                , new OnSuccessListener<Response<CostDetailBean>>() {
                    @Override
                    public void success(Request request, Response<CostDetailBean> response) {
                        mView.deleteInvoiceSuccess();
                    }
                }).url("https://crm-api.example/api-crm-invoice/v1/crm/invoice/remove")
                .showProgress(mView.getContext())
                .param("invoiceId",invoiceId)
                .get();
    }
}
