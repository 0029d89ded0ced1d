/*
 * Sends the detail screen's two HttpClient calls, each tagged with the view's net tag and showing
 * progress. One is a GET that passes expenseId as a parameter and hands the parsed detail to
 * requestDetailSuccess. The other is a POST of a delete DTO that calls deleteSuccess once it
 * succeeds.
 */
package com.brarerix.crm.reimburse.reimburse_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.reimburse.ReimburseDeleteDTO;
import com.brarerix.crm.model.result.reimburse.ReimburseDetailVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ReimburseDetailPresenter extends BasePresenterImpl<ReimburseDetailContract.View> implements ReimburseDetailContract.Presenter {

    @Override
    public void requestDetail(String expenseId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ReimburseDetailVO>>() {
                }.getType(),
                (request, response) -> mView.requestDetailSuccess(response.getData()))
                .url("https://api.example/api-crm-expense/v1/crm/expense/queryExpenseDetail")
                .showProgress(mView.getContext())
                .param("expenseId", expenseId)
                .get();
    }

    @Override
    public void deleteReimburse(String expenseId) {
        // For deletion the id travels in a request body DTO, unlike the detail query, which sends
        // it as a named parameter.
        ReimburseDeleteDTO deleteDTO = new ReimburseDeleteDTO();
        deleteDTO.setExpenseId(expenseId);

        // The response type is declared as ReimburseDetailVO, but its data is never read; the
        // success handler only signals deleteSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ReimburseDetailVO>>() {
                        }.getType(),
                (request, response) -> mView.deleteSuccess())
                .url("https://api.example/api-crm-expense/v1/crm/expense/deleteExpense")
                .showProgress(mView.getContext())
                .post(deleteDTO);
    }
}
