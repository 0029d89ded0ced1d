/*
 * Issues the two network calls for the detail screen and hands the parsed results back to the
 * view. It passes only success callbacks, so nothing here runs when a call fails.
 */
package com.brarerix.hrm.salary.pay_slip_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.salary.model.result.PaySlipDetailVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PaySlipDetailPresenter extends BasePresenterImpl<PaySlipDetailContract.View>
        implements PaySlipDetailContract.Presenter {

    @Override
    public void requestData(String userId, String paySlipId, boolean isShowProgress) {
        // The response body is parsed as a Response wrapping PaySlipDetailVO, and its data, which
        // may be null, goes straight to the view.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PaySlipDetailVO>>() {}.getType(),
                (request1, response) -> mView.requestDataSuccess(response.getData())
        );
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // The user id and slip id are passed to get in that order.
        request.url("https://api.hrm.example/api-hrm-salary/v1/hrm/salary/sheet/queryUserSalaryDetail")
                .get(userId, paySlipId);
    }

    @Override
    public void sureSalary(String calculateId, String detailId, String userId) {
        // The body is parsed as a raw Response and its content is ignored. Success only tells the
        // view to lock the button, and a progress dialog is always shown for this call.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {}.getType(),
                (request, response) -> mView.sureSalarySuccess()).showProgress(mView.getContext())
                .url("https://api.hrm.example/api-hrm-salary/v1/hrm/salary/sheet/confirmSalarySheet")
                .get(calculateId, detailId, userId);
    }
}
