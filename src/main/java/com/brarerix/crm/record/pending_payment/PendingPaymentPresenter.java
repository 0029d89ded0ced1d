/*
 * Sends one POST of the DTO per call to an endpoint chosen by sourceCode. The parsed Response data
 * comes back through requestListSuccess, and any failure through requestListFailure. The request
 * is tagged with the view's net tag.
 */
package com.brarerix.crm.record.pending_payment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.PendingPaymentRecordVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PendingPaymentPresenter extends BasePresenterImpl<PendingPaymentContract.View> implements PendingPaymentContract.Presenter {
    @Override
    public void requestList(boolean isRefresh, boolean showProgress, AddRecordDTO dto,int sourceCode) {
        Request request = HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<PendingPaymentRecordVO>>() {
                }.getType(),
                (request1, response) -> mView.requestListSuccess(isRefresh, response.getData()))
                .onFailure(failure -> mView.requestListFailure());
        // Code 1 and code 2 pick different endpoints; for any other value no URL is set here
        // before posting.
        if(sourceCode == 1){
            request.url("https://api.example/api-bi/api/v1/biCrm/getWaitBackPayMoneyDetail");
        }else if(sourceCode == 2) {
            request.url("https://api.example/api-bi/api/v1/biCrm/getExceedBackPayMoneyDetail");
        }
        if (showProgress) {
            // A progress dialog is attached only when the caller asks for one.
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }
}
