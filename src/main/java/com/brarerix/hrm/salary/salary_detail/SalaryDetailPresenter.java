/*
 * Loads one user's fixed-salary data with a GET to the query-by-user endpoint, showing a progress
 * dialog while it runs, and passes the reply's data to the view. Unlike the salary list presenter,
 * it sets no onFailure callback.
 */
package com.brarerix.hrm.salary.salary_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.salary.model.result.SalaryFixedDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class SalaryDetailPresenter extends BasePresenterImpl<SalaryDetailContract.View>
        implements SalaryDetailContract.Presenter {
    @Override
    public void requestData(String userId) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<SalaryFixedDataVO>>() {
                }.getType(),
                (url, response) -> mView.requestDataSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://hrm-api.example/api-hrm-salary/v1/hrm/salary/archives/queryByUserId")
                .get(userId);
    }
}
