/*
 * Loads one page of invoices by posting the request through HttpClient and routing the outcome
 * back to the view. isRefresh is not sent to the server. The success listener captures it and
 * hands it back with the data, so the view knows whether to replace the list or append to it.
 */
package com.brarerix.crm.invoice.invoice_record;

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

public class InvoiceRecordPresenter extends BasePresenterImpl<InvoiceRecordContract.View> implements InvoiceRecordContract
        .Presenter {
    @Override
    public void requestList(boolean isRefresh, boolean isShowProgress, InvoiceListRequest request) {
        // The TypeToken keeps the generic type Response<InvoiceListResult>, so the body can be
        // parsed into it. The view's net tag is passed along as well.
        Request netRequest = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<InvoiceListResult>>() {
                }.getType(),
                new OnSuccessListener<Response<InvoiceListResult>>() {
                    @Override
                    public void success(Request netRequest, Response<InvoiceListResult> result) {
                        // When the payload is null, the view only closes its indicators.
                        mView.requestListSuccess(isRefresh, result.getData());
                    }
                }
        ).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                mView.requestListFailure();
            }
        });
        if (isShowProgress) {
            netRequest.showProgress(mView.getContext());
        }
        // The post is the last call, made after both listeners and the optional progress dialog
        // are in place.
        netRequest.url("https://crm-api.example/api-crm-invoice/v1/crm/invoice/selectList")
                .post(request);
    }
}
