/*
 * Turns each screen action into one request through the HttpClient builder, tagged with the view's
 * net tag, and reports the outcome through the matching View callback. The list query posts a
 * PaySlipSendDTO and parses Response<PaySlipSendDataVO>. It shows a progress dialog only when
 * asked and forwards failures to the view. Each of the five actions issues a GET with its ids and
 * shows a progress dialog. Each parses a raw Response whose content is ignored, and registers only
 * a success handler.
 */
package com.brarerix.hrm.salary.pay_slip_send;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.salary.model.request.PaySlipSendDTO;
import com.brarerix.hrm.salary.model.result.PaySlipSendDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaySlipSendPresenter extends BasePresenterImpl<PaySlipSendContract.View> implements PaySlipSendContract.Presenter {
    @Override
    public void requestData(SmartRefreshLayout ptrFrameLayout, boolean showProgress, PaySlipSendDTO dto) {
        // The request is kept in a variable so the progress dialog can be added conditionally
        // before the failure handler, URL and post are chained on.
        Request request = HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<PaySlipSendDataVO>>() {
                }.getType(), (request1, response) -> {
                    // The payload is passed on unchecked; the activity's success handler copes
                    // with a null one.
                    mView.requestDataSuccess(response.getData());
                });
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // Forwarding the failure lets the activity end pull-to-refresh or step its page back.
        request.onFailure(failure -> {
            mView.requestDataFailure(failure);
        })
                .url("https://api.example/api-hrm-salary/v1/hrm/salary/sheet/pageSalarySheetUser")
                .post(dto, ptrFrameLayout);
    }

    @Override
    public void sendAllPaySlip(String salaryId) {
        // GET with salaryId as its only argument. With no failure handler here, a failed request
        // produces no view callback, so the list is not reloaded.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(), (request, response) -> {
                    mView.sendAllPaySlipSuccess();
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-hrm-salary/v1/hrm/salary/sheet/batchSendSalarySheet")
                .get(salaryId);
    }

    @Override
    public void sendPaySlip(String salaryId, String id, String userId) {
        // Arguments go to get in the order salaryId, row id, user id, matching the contract's
        // signature.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(), (request, response) -> {
                    mView.sendPaySlipSuccess();
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-hrm-salary/v1/hrm/salary/sheet/sendSalarySheet")
                .get(salaryId, id, userId);
    }

    @Override
    public void withdrawPaySlip(String id) {
        // Only the row id is sent; the activity uses this both for slips not yet viewed and for
        // those already viewed or confirmed.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(), (request, response) -> {
                    mView.withdrawPaySlipSuccess();
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-hrm-salary/v1/hrm/salary/sheet/withdrawSalarySheet")
                .get(id);
    }

    @Override
    public void sendRemindCheck(String salaryId) {
        // Reminds employees to view their slips for the whole sheet, keyed by salaryId alone.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(), (request, response) -> {
                    mView.sendRemindCheckSuccess();
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-hrm-salary/v1/hrm/salary/sheet/remindCheckWages")
                .get(salaryId);
    }

    @Override
    public void sendRemindConfirm(String salaryId) {
        // Reminds employees to confirm their slips, built like sendRemindCheck but with a
        // different endpoint and callback.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(), (request, response) -> {
                    mView.sendRemindConfirmSuccess();
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-hrm-salary/v1/hrm/salary/sheet/remindConfirmWages")
                .get(salaryId);
    }
}
