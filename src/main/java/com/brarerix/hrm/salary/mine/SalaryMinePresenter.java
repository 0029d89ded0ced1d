/*
 * Fetches pay slips over the network for the personal salary page, either the user's latest or one
 * for a given month, and passes the decoded data to requestSuccess. Only the month request shows a
 * progress indicator.
 */
package com.brarerix.hrm.salary.mine;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.salary.model.result.PaySlipDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SalaryMinePresenter extends BasePresenterImpl<SalaryMineContract.View> implements SalaryMineContract.Presenter {
    @Override
    public void requestLast(String userId) {
        // A TypeToken subclass keeps the generic Response<PaySlipDataVO> type at runtime, so the
        // body can be parsed into it.
        Type type = new TypeToken<Response<PaySlipDataVO>>() {
        }.getType();

        // response.getData() may be null, which requestSuccess treats as no slip.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestSuccess(response.getData()))
                .url("https://api.example/api-hrm-salary/v1/hrm/salary/sheet/queryUserLatestSheet")
                .get(userId);
    }

    @Override
    public void requestSalary(String userId, String calMonth) {
        Type type = new TypeToken<Response<PaySlipDataVO>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-hrm-salary/v1/hrm/salary/sheet/queryUserSheetByCalMonth")
                .get(userId,calMonth);
    }
}
