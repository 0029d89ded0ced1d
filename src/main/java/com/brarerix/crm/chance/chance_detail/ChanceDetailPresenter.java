/*
 * Runs the chance detail screen's four network calls. Each call is tagged with the view's net tag
 * and shows a progress indicator. Each one reports to the view only on success. Only
 * queryChanceDetail forwards response data. The stage change and delete ignore the response body,
 * and the admin check turns its data into a boolean.
 */
package com.brarerix.crm.chance.chance_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.chance.model.request.ChanceDeleteRequest;
import com.brarerix.crm.chance.model.request.SaleStageChangeRequest;
import com.brarerix.crm.chance.model.result.ChanceDetailBean;
import com.brarerix.crm.chance.model.result.ChanceListBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ChanceDetailPresenter extends BasePresenterImpl<ChanceDetailContract.View> implements  ChanceDetailContract.Presenter{
    @Override
    public void requestIsMaster() {
        Type type = new TypeToken<Response<Boolean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(),type,(request, response) ->{
            // A null data field is reported as false, so a missing answer counts as "not master".
            mView.requestIsMasterSuccess(response.getData()==null?false:response.getData());
        }).url("https://api.example/api-crm-customer/v1/crm/customer/queryAdminByUserId")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void queryChanceDetail(String chanceId) {
        Type type = new TypeToken<Response<ChanceDetailBean>>() {
        }.getType();
        // Uses the same endpoint and chanceId parameter as the data detail presenter.
        HttpClient.request(mView.getNetTag(),type,(request, response) ->{
            mView.setChanceDetail(response.getData());
        }).url("https://api.example/api-crm-chance/v1/crm/chance/selectSurveyDetails")
                .showProgress(mView.getContext())
                .param("chanceId",chanceId)
                .get();

    }

    @Override
    public void statusChange(SaleStageChangeRequest request) {
        Type type = new TypeToken<Response<ChanceDetailBean>>() {
        }.getType();
        // The lambda parameter is named request1 because Java forbids a lambda parameter from
        // reusing the method parameter name request.
        HttpClient.request(mView.getNetTag(),type,(request1, response) ->{
            // The returned body is ignored. Any successful response triggers the view callback.
            mView.statusChangeSuccess();
        }).url("https://api.example/api-crm-chance/v1/crm/chance/updateForSalesStage")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void deleteChance(ChanceDeleteRequest request) {
        // The response is typed as ChanceListBean but never read. Only success matters here.
        Type type = new TypeToken<Response<ChanceListBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(),type,(request1, response) ->{
            mView.deleteSuccess();
        }).url("https://api.example/api-crm-chance/v1/crm/chance/remove")
                .showProgress(mView.getContext())
                .post(request);
    }

}
