/*
 * Fetches a page of invoices for the invoice manager screen and reports the result back to the
 * view held by the base presenter. requestList builds one HTTP request tagged with the view's net
 * tag and attaches success and failure callbacks that forward to the view. It then optionally
 * shows a progress indicator and posts the query bean as the body.
 */
package com.brarerix.crm.invoice.invoie_manager;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.invoice.model.request.InvoiceListRequest;
import com.brarerix.crm.invoice.model.result.InvoiceListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class InvoiceManagerPresenter  extends BasePresenterImpl<InvoiceManagerContract.View> implements InvoiceManagerContract.Presenter {


    /**
     * isRefresh does not change the request. It is only carried into the success callback, so the
     * view receives it together with the returned data.
     */
    @Override
    public void requestList(boolean isRefresh, boolean isShowProgress, InvoiceListRequest request) {
        Request httpRequest;
        // The TypeToken subclass keeps the full generic type Response<InvoiceListResult>, which
        // erasure would otherwise lose. This lets the body be parsed into that type.
        httpRequest = HttpClient.request(mView.getNetTag(), new TypeToken<Response<InvoiceListResult>>() {}.getType(), new OnSuccessListener<Response<InvoiceListResult>>() {
            @Override
            public void success(Request request, Response<InvoiceListResult> response) {
                // The data is handed to the view unchanged, with no check made here.
                mView.onSuccess(isRefresh, response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                // Failure details are dropped, so the view only learns that the call failed.
                mView.onFailure();
            }
        });

       // Progress is attached before url and post, so it is in place when the call starts.
       if(isShowProgress) httpRequest.showProgress(mView.getContext());

        httpRequest.url("https://crm-api.example/api-crm-invoice/v1/crm/invoice/selectList")
                .post(request);

    }
}
