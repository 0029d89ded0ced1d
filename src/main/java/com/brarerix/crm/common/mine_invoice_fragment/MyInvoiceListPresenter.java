/*
 * Posts an InvoiceListRequest to the invoice selectList endpoint and hands the decoded data back
 * to the view, with the caller's refresh flag unchanged.
 */
package com.brarerix.crm.common.mine_invoice_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.invoice.model.request.InvoiceListRequest;
import com.brarerix.crm.invoice.model.result.InvoiceListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MyInvoiceListPresenter extends BasePresenterImpl<MyInvoiceListContract.View> implements MyInvoiceListContract.Presenter {
    @Override
    public void requestList(boolean isRefresh, boolean isProgress,InvoiceListRequest invoiceListRequest) {

        // The anonymous TypeToken keeps the full generic type Response<InvoiceListResult> for
        // Gson. getData() is passed on as is, and requestListSuccess returns early on null.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<InvoiceListResult>>() {
                }.getType(),
                (request1, receiptListResultResponse) -> mView.requestListSuccess(isRefresh, receiptListResultResponse.getData())
        );
        // A progress dialog is requested only when isProgress is true, before the request is
        // posted.
        if (isProgress){
            request.showProgress(mView.getContext());
        }
        request
                .url("https://api.crm.example/api-crm-invoice/v1/crm/invoice/selectList")
                .post(invoiceListRequest);
    }
}
