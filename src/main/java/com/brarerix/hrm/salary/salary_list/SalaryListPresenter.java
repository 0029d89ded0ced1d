/*
 * Posts a salary-list page request and passes the response's data to the view's
 * requestDataSuccess; unlike the salary-group presenter, this one registers no failure handler.
 */
package com.brarerix.hrm.salary.salary_list;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.salary.model.request.SalaryListDTO;
import com.brarerix.hrm.salary.model.result.SalaryListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalaryListPresenter extends BasePresenterImpl<SalaryListContract.View> implements SalaryListContract.Presenter {
    @Override
    public void requestData(SmartRefreshLayout refreshLayout, boolean isShowProgress, SalaryListDTO salaryListDTO) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<SalaryListVO>>() {
                }.getType(),
                (req, res)->{
                    mView.requestDataSuccess(res.getData());
                });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // Both the request body and the refresh layout are handed to post, and the data given to
        // the success callback is checked for null by the fragment.
        request.url("https://api.example/api-hrm-salary/v1/hrm/salary/pageSalary")
                .post(salaryListDTO, refreshLayout);
    }
}
