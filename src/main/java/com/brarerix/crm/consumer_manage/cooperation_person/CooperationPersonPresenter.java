/*
 * Sends the two network requests for the cooperation member screen through HttpClient and passes
 * each parsed response to the matching View callback. Both requests carry the view's net tag and
 * show a progress indicator on the view's context.
 */
package com.brarerix.crm.consumer_manage.cooperation_person;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.model.result.consumer_manage.CooperationPersonListBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class CooperationPersonPresenter extends BasePresenterImpl<CooperationPersonContract.View> implements CooperationPersonContract.Presenter {
    @Override
    public void requestTeamMemberList(String consumerId) {
        // The list query is a GET that sends the company id from SharedUtils as teamId along with
        // the customer id. The TypeToken parses the body into a Response wrapping a list of beans,
        // and its data, which may be null, reaches the view unchanged.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<CooperationPersonListBean>>>() {
                }.getType(),
                (request, response) -> mView.requestTeamMemberListSuccess(response.getData()))
                .url("https://crm-api.example/api-crm-customer/v1/crm/customer/selectCooperation")
                .param("teamId", SharedUtils.getCompanyId())
                .param("customerId", consumerId)
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void deleteCooperation(Map<String, Object> params) {
        // The map built by the activity, holding customerId and userId, is posted as the body. The
        // reply is parsed only as Object, so the view gets a signal and no data.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> mView.deleteCooperationSuccess())
                .url("https://crm-api.example/api-crm-customer/v1/crm/customer/removeCooperation")
                .showProgress(mView.getContext())
                .post(params);
    }
}
