/*
 * Serves the fixed-salary screen. A GET by user id loads the current salary data, and a POST of
 * the DTO confirms the new salary. Both show a progress dialog and call the view only on success,
 * since neither sets a failure callback.
 */
package com.brarerix.hrm.salary.salary_fixed;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.salary.model.request.SalaryFixedDTO;
import com.brarerix.hrm.salary.model.result.SalaryFixedDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class SalaryFixedPresenter extends BasePresenterImpl<SalaryFixedContract.View>
        implements SalaryFixedContract.Presenter {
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

    @Override
    public void saveData(SalaryFixedDTO dto) {
        // The reply is parsed as a raw Response and its data is never read; only success matters.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response>() {
                }.getType(),
                (url, response) -> mView.saveDataSuccess())
                .showProgress(mView.getContext())
                .url("https://hrm-api.example/api-hrm-salary/v1/hrm/salary/archives/confirmSalary")
                .post(dto);
    }
}
