/*
 * Posts a salary-group page request and routes the outcome to the view: the parsed response's data
 * goes to requestDataSuccess, and an HTTP failure goes to requestDataFailure.
 */
package com.brarerix.hrm.salary.salary_group;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.salary.model.request.SalaryGroupDTO;
import com.brarerix.hrm.salary.model.result.SalaryGroupDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalaryGroupPresenter extends BasePresenterImpl<SalaryGroupContract.View> implements SalaryGroupContract.Presenter {
    @Override
    public void requestData(SmartRefreshLayout refreshLayout, boolean isShowProgress, SalaryGroupDTO salaryGroupDTO) {
        // The TypeToken keeps the generic Response<SalaryGroupDataVO> type so the body can be
        // parsed into it. Only getData() is passed on, and the activity checks that value for null
        // itself.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<SalaryGroupDataVO>>() {
        }.getType(),
                (req, res)->{
                    mView.requestDataSuccess(res.getData());
                });
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.onFailure((httpFailure)->{mView.requestDataFailure(httpFailure);})
                .url("https://api.example/api-hrm-salary/v1/hrm/salary/group/pageSalaryGroup")
                .post( salaryGroupDTO,refreshLayout);
    }
}
