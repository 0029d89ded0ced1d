/*
 * Sends one POST for each requestList call, with the AddRecordDTO as the body, and hands the
 * parsed RefundRecordVO back to the view along with isRefresh so the view knows whether to replace
 * or append.
 */
package com.brarerix.crm.record.refund;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.RefundRecordVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class RefundPresenter extends BasePresenterImpl<RefundContract.View> implements RefundContract.Presenter{
    @Override
    public void requestList(boolean isRefresh, boolean showProgress, AddRecordDTO addRecordDTO, int sourceCode) {
        // The TypeToken makes the client parse the body as Response<RefundRecordVO>; only its data
        // part reaches the view, and a failure is passed on as requestListFailure.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<RefundRecordVO>>() {
                }.getType(), (request1, response) -> {
                    mView.requestListSuccess(isRefresh,response.getData());
                })
                .onFailure(failure -> {
                    mView.requestListFailure();
                });
        request.url("https://api.example/api-bi/api/v1/biCrm/getRefundMoneyDetail");
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(addRecordDTO);
    }
}
