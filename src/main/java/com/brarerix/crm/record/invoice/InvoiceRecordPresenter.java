/*
 * Fetches the pending-invoice list for the view by posting the AddRecordDTO to a fixed endpoint
 * and parsing the body as Response<InvoiceAddRecordVO>. On success it passes isFresh and the data
 * to requestListSuccess; on failure it calls requestListFailure.
 */
package com.brarerix.crm.record.invoice;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.InvoiceAddRecordVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class InvoiceRecordPresenter extends BasePresenterImpl<InvoiceRecordContract.View> implements InvoiceRecordContract.Presenter {

    @Override
    public void requestList(boolean isFresh, boolean isNeedProgress, AddRecordDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<InvoiceAddRecordVO>>() {

        }.getType(), (req, response) -> {
            mView.requestListSuccess(isFresh, response.getData());
        }).onFailure((HttpFailure failure) -> {
            mView.requestListFailure();
        }).url("https://crm-api.example/api-bi/api/v1/biCrm/getAwaitInvoiceList");
        // The progress dialog is tied to the view's context only when asked for, and is set up
        // before post sends the request.
        if (isNeedProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }

}
