/*
 * Sends the four salary-person requests through HttpClient. Each is tagged with the view's network
 * tag and parsed into a Response of the matching type with a Gson TypeToken. Each success callback
 * passes the response data to the matching view method. Only success callbacks are wired here.
 */
package com.brarerix.hrm.salary.salary_person;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.salary.model.request.AddSalaryDTO;
import com.brarerix.hrm.salary.model.request.EditSalaryDTO;
import com.brarerix.hrm.salary.model.result.SalaryDetailVO;
import com.brarerix.hrm.salary.model.result.SalaryPersonDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class SalaryPersonPresenter extends BasePresenterImpl<SalaryPersonContract.View> implements SalaryPersonContract.Presenter {
    @Override
    public void requestPersonData(String groupId) {
        // Sends the group id as a GET to the member query. This request shows no progress dialog,
        // unlike the other three.
        HttpClient.request(mView.getNetTag()
                , new TypeToken<Response<SalaryPersonDataVO>>() {
                }.getType()
                , (tag, response) -> {
                    mView.requestPersonDataSuccess(response.getData());
                })
                .url("https://api.example/api-hrm-salary/v1/hrm/salary/querySalaryUserBySalaryGroupId")
                .get(groupId);
    }

    @Override
    public void addSalary(AddSalaryDTO body) {
        // On success the server's data string is passed to addSalarySuccess as the new salary id.
        HttpClient.request(mView.getNetTag()
                , new TypeToken<Response<String>>() {
                }.getType()
                , (tag, response) -> {
                    mView.addSalarySuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-hrm-salary/v1/hrm/salary/addSalary")
                .post(body);
    }

    @Override
    public void editSalary(EditSalaryDTO body) {
        // The response data is not read; the activity finishes with the id it already holds.
        HttpClient.request(mView.getNetTag()
                , new TypeToken<Response<String>>() {
                }.getType()
                , (tag, response) -> {
                    mView.editSalarySuccess();
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-hrm-salary/v1/hrm/salary/editSalary")
                .post(body);
    }

    @Override
    public void requestDetail(String salaryId) {
        // Shows a progress dialog while loading, then hands the parsed SalaryDetailVO, which may
        // be null, to requestDetailSuccess.
        HttpClient.request(mView.getNetTag()
                , new TypeToken<Response<SalaryDetailVO>>() {
                }.getType()
                , (tag, response) -> {
                    mView.requestDetailSuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-hrm-salary/v1/hrm/salary/querySalaryById")
                .get(salaryId);
    }
}
