/*
 * Posts one list query DTO to the expense list endpoint and forwards the response data to the
 * view, or tells the view when the HTTP request fails.
 */
package com.brarerix.crm.reimburse.reimburse_manage;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.reimburse.ReimburseManageListDTO;
import com.brarerix.crm.model.result.reimburse.ReimburseManageVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ReimburseManagePresenter extends BasePresenterImpl<ReimburseManageContract.View> implements ReimburseManageContract.Presenter {
    @Override
    public void requestList(boolean isRefresh, boolean showProgress, ReimburseManageListDTO dto) {
        // The request is tagged with the view's network tag. The success lambda passes
        // response.getData() straight through, so a response without data reaches the view as
        // null. isRefresh is only relayed back and not used here.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ReimburseManageVO>>() {
                }.getType(), (request1, response) -> mView.requestListSuccess(isRefresh, response.getData()))
                .onFailure(httpFailure -> mView.requestListFailure())
                .url("https://api.example/api-crm-expense/v1/crm/expense/queryExpenseList");
        // A progress indicator is attached only when asked for. The DTO is then sent as the POST
        // body.
        if (showProgress) request.showProgress(mView.getContext());
        request.post(dto);
    }
}
