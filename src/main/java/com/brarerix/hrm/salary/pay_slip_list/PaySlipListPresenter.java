/*
 * Posts the list request and hands the parsed page to the fragment. Only a success callback is
 * given.
 */
package com.brarerix.hrm.salary.pay_slip_list;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.salary.model.request.SalaryListDTO;
import com.brarerix.hrm.salary.model.result.PaySlipListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaySlipListPresenter extends BasePresenterImpl<PaySlipContract.View>
        implements PaySlipContract.Presenter {

    @Override
    public void requestData(SmartRefreshLayout refreshLayout, boolean isShowProgress,
                            SalaryListDTO salaryListDTO) {
        // The body is parsed as a Response wrapping PaySlipListVO, and its data, which may be
        // null, goes to the view.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PaySlipListVO>>(){}.getType(),
                (request1, response) -> mView.requestDataSuccess(response.getData())
        );
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // The DTO is sent as the post body, and the refresh layout is passed along with it.
        request.url("https://api.hrm.example/api-hrm-salary/v1/hrm/salary/sheet/pageSalarySheet")
                .post(salaryListDTO, refreshLayout);
    }
}
