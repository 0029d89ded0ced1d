/*
 * Posts the payee page query on behalf of the view and hands the outcome back to it.
 */
package com.brarerix.hrm.salary.salary_payee;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.salary.model.request.SalaryPayeeDTO;
import com.brarerix.hrm.salary.model.result.SalaryDataListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalaryPayeePresenter extends BasePresenterImpl<SalaryPayeeContract.View>
    implements SalaryPayeeContract.Presenter {

    @Override
    public void requestData(SmartRefreshLayout refreshLayout,
                            boolean isShowLoading,
                            SalaryPayeeDTO salaryPayeeDTO) {
        // The request is tagged with the view's net tag, and its body is parsed as a Response
        // wrapping SalaryDataListVO; only the inner data object reaches requestDataSuccess.
        Request request = HttpClient
                .request(mView.getNetTag(),
                        new TypeToken<Response<SalaryDataListVO>>() {
                        }.getType(), (request1, response) -> mView.requestDataSuccess(response.getData()));

        // A progress indicator is attached only when the caller asks for one, before the URL and
        // body are set.
        if (isShowLoading) {
            request.showProgress(mView.getContext());
        }

        // Failures go straight to the view, and the DTO is posted as the body with the refresh
        // layout passed along.
        request
                .onFailure(failure -> mView.requestDataFailure(failure))
                .url("https://hrm-api.example/api-hrm-salary/v1/hrm/salary/sheet/pageUserSalaryDetail")
                .post(salaryPayeeDTO, refreshLayout);
    }
}
