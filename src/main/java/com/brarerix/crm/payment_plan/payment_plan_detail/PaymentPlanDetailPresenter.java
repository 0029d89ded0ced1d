/*
 * Sends the detail screen's four network requests through HttpClient and hands each response's
 * data back to the view. Every call is tagged with the view's network tag. Three of them use a
 * Gson TypeToken, so the response body is parsed into the expected Response shape: a Boolean, a
 * plan detail, or a list of records. The delete call needs no type because its callback ignores
 * the body.
 */
package com.brarerix.crm.payment_plan.payment_plan_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanDetailVO;
import com.brarerix.crm.model.result.payment_plan.PlanRecordVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentPlanDetailPresenter extends BasePresenterImpl<PaymentPlanDetailContract.View> implements PaymentPlanDetailContract.Presenter {

    @Override
    public void requestIsMaster() {
        // The anonymous TypeToken subclass keeps the generic Response<Boolean> type at runtime so
        // Gson can parse the data field.
        Type type = new TypeToken<Response<Boolean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(),
                type, (request, response) ->
                        mView.requestIsMasterSuccess(response.getData() == null ? false : response.getData()))
                .url("https://api.crm.example/api-crm-customer/v1/crm/customer/queryAdminByUserId")
                .showProgress(mView.getContext())
                .get();
    }


    @Override
    public void requestDetail(String planId) {
        Type type = new TypeToken<Response<PaymentPlanDetailVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(),
                type, (request, response) ->
                        mView.requestDetailSuccess(response.getData()))
                .url("https://api.crm.example/api-crm-backpay/v1/crm/backPay/queryBackPayPlanInfo")
                .get(planId);
    }


    @Override
    public void deletePlan(String planId) {
        // The plan id is sent as a single form entry in the POST body.
        Map<String, String> map = new HashMap<>();
        map.put("planId", planId);
        HttpClient.request(mView.getNetTag(), (request, response) ->
                mView.deletePlanSuccess())
                .url("https://api.crm.example/api-crm-backpay/v1/crm/backPay/removeBackPayPlan")
                .post(map);
    }


    @Override
    public void getPlanRecordList(String planId) {
        Type type = new TypeToken<Response<List<PlanRecordVO>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(),
                type, (request, response) ->
                        mView.requestPlanRecordListSuccess(response.getData()))
                .url("https://api.crm.example/api-crm-backpay/v1/crm/backPay/queryBackPayRecordListByPlan")
                .get(planId);
    }
}
