/*
 * Fetches a salary's status with a single GET request. The request is tagged with the view's
 * network tag and shows a progress indicator on the view's context. The response's data object,
 * which may be null, is passed straight to the view's requestDataSuccess.
 */
package com.brarerix.hrm.salary.salary_create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.salary.model.result.SalaryStateVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class SalaryCreatePresenter extends BasePresenterImpl<SalaryCreateContract.View> implements SalaryCreateContract.Presenter {
    @Override
    public void requestData(String salayId) {
        // The anonymous TypeToken subclass keeps the generic Response<SalaryStateVO> type at
        // runtime, so Gson can parse the body into it.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<SalaryStateVO>>() {
                }.getType(),
                (request, response) -> mView.requestDataSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-hrm-salary/v1/hrm/salary/querySalaryInfo")
                .get(salayId);
    }
}
