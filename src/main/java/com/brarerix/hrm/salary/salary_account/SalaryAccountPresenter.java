/*
 * Sends the three network calls of the salary account screen through HttpClient, each tagged with
 * the View's net tag, and passes each response to the matching View callback. Only the list
 * request takes the refresh layout. The list request and the calculation report failures to the
 * View, while the status query sets no failure handler here. The calculation goes out through
 * getNotTimeOut with the salary id and the group id.
 */
package com.brarerix.hrm.salary.salary_account;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.salary.model.request.SalaryDataListDTO;
import com.brarerix.hrm.salary.model.result.SalaryDataListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalaryAccountPresenter extends BasePresenterImpl<SalaryAccountContract.View> implements SalaryAccountContract.Presenter {

    @Override
    public void requestData(SmartRefreshLayout refreshLayout, boolean isShowLoading, SalaryDataListDTO salaryDataListDTO) {
        // The type token tells HttpClient to parse the body as a Response wrapping
        // SalaryDataListVO, and response.getData() is passed on unchanged.
        Request mRequest = HttpClient.request(mView.getNetTag(), new TypeToken<Response<SalaryDataListVO>>() {
                }.getType(),
                (baseRequest, response) -> mView.requestDataSuccess(response.getData()));

        // A progress indicator is added only on request; the activity passes false for every list
        // request.
        if (isShowLoading) {
            mRequest.showProgress(mView.getContext());
        }

        mRequest.onFailure(failure -> mView.requestDataFailure(failure))
                .url("https://hrm-api.example/api-hrm-salary/v1/hrm/salary/pageSalaryArchives")
                .post(salaryDataListDTO, refreshLayout);
    }

    @Override
    public void calSalary(String id, String salaryGroupId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(),
                (baseRequest, response) -> mView.calSalarySuccess())
                .onFailure(failure -> mView.calSalaryFailure(failure))
                .url("https://hrm-api.example/api-hrm-salary/v1/hrm/salary/calSalary")
                .getNotTimeOut(id, salaryGroupId);
    }

    @Override
    public void requestSalaryState(String salaryId, boolean isShowLoading) {
        // Progress is always shown here; isShowLoading plays no part in the request and is only
        // passed back to the View to choose its next step.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Integer>>() {
                }.getType(),
                (baseRequest, response) -> mView.requestSalaryStateSuccess(response.getData(), isShowLoading))
                .showProgress(mView.getContext())
                .url("https://hrm-api.example/api-hrm-salary/v1/hrm/salary/querySalaryStatus")
                .get(salaryId);
    }
}
