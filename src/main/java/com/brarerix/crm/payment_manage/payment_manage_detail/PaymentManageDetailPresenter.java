/*
 * Sends the detail screen's three network calls through HttpClient, each tagged with the view's
 * network tag and showing a progress indicator on the view's context. Every success callback
 * passes its result straight to the matching View method, so the activity's call order decides the
 * overall flow.
 */
package com.brarerix.crm.payment_manage.payment_manage_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.result.payment_manage.PaymentManageDetailVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class PaymentManageDetailPresenter extends BasePresenterImpl<PaymentManageDetailContract.View>
    implements PaymentManageDetailContract.Presenter {

    @Override
    public void requestIsMaster() {
        // The Boolean payload is unboxed only after a null check, so a missing value counts as not
        // admin instead of throwing.
        HttpClient.request(
            mView.getNetTag(),
            new TypeToken<Response<Boolean>>(){}.getType(),
            (request, response) -> mView.requestIsMasterSuccess(response.getData() != null && (Boolean) response.getData()))
            .url("https://crm-api.example/api-crm-customer/v1/crm/customer/queryAdminByUserId")
            .showProgress(mView.getContext())
            .get();
    }

    @Override
    public void requestDetail(String recordId) {
        HttpClient.request(
            mView.getNetTag(),
            new TypeToken<Response<PaymentManageDetailVO>>(){}.getType(),
            (request, response) -> mView.requestDetailSuccess(response.getData()))
            .url("https://crm-api.example/api-crm-backpay/v1/crm/backPay/queryBackPayRecordInfo")
            .showProgress(mView.getContext())
            .get(recordId);
    }

    @Override
    public void deleteRecord(String recordId) {
        // The record id travels in a map under the key recordId; the response body is not
        // inspected, and reaching the success callback alone counts as deleted.
        Map<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        HttpClient.request(
            mView.getNetTag(),
            (request, response) -> mView.deleteRecordSuccess())
            .url("https://crm-api.example/api-crm-backpay/v1/crm/backPay/removeBackPayRecord")
            .showProgress(mView.getContext())
            .post(map);
    }
}
