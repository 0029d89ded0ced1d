/*
 * Implements the contract by sending one HTTP request per presenter call through HttpClient,
 * passing the view's net tag, and handing the result to the matching view callback. Requests that
 * expect a payload pass a Gson TypeToken so the Response data comes back typed. The repeat check
 * and edit pass none and only signal completion. The repeat check, create and edit show a progress
 * indicator on the view's context. Option lists go through CRMUtils instead of HttpClient.
 */
package com.brarerix.crm.consumer_manage.create_custom_customer;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.model.request.consumer_manage.ComsumerNameQueryRepeatDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerCreateDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerEditDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CreateCustomConsumerPresenter extends BasePresenterImpl<CreateCustomConsumerContract.View>
        implements CreateCustomConsumerContract.Presenter {
    @Override
    public void queryCustomField() {
        String url = "https://api.example/api-crm-customer/v1/crm/customer/template/queryAddCustomerTemplate";

        // An empty Object is posted as the body, since this template query takes no input from the
        // caller.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CustomFieldVO>>() {
                }.getType(),
                (request, response) -> mView.queryCustomFieldSuccess(response.getData()))
                .url(url)
                .post(new Object());
    }

    @Override
    public void queryAllType(String type) {
        // The type is captured and handed back with the list, so the view can tell which option
        // list a result belongs to when several are requested.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), type,
                body -> {
                    mView.queryTypeListSuccess(type, body);
                });
    }


    @Override
    public void queryFirmNameList(String firmName) {
        String url = "https://api.example/api-firm/v1/base/selectFirmName";

        // firmName is the argument to get(), and the reply is parsed as a plain list of names.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<String>>>() {
                }.getType(),
                (request, response) -> mView.queryFirmNameListSuccess(response.getData()))
                .url(url)
                .get(firmName);
    }

    @Override
    public void queryRepeat(boolean isCreate, ComsumerNameQueryRepeatDTO dto) {
        String url = "https://api.example/api-crm-customer/v1/crm/customer/judgementForAndroid";

        // No TypeToken is given, so only success versus failure matters here. Both lambdas capture
        // isCreate so the view can resume the right flow.
        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.queryNameRepeatSuccess(isCreate))
                .onFailure(failure -> mView.queryNameRepeatFailure(isCreate))
                .url(url)
                .showProgress(mView.getContext())
                .post(dto);

    }

    @Override
    public void createCustomer(ConsumerCreateDTO dto) {
        String url = "https://api.example/api-crm-customer/v1/crm/customer/insert";

        // The insert returns a String in data, which is passed on to the view as the result of
        // creating the customer.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> mView.createCustomerSuccess(response.getData()))
                .url(url)
                .showProgress(mView.getContext())
                .post(dto);
    }


    @Override
    public void editCustomer(ConsumerEditDTO dto) {
        String url = "https://api.example/api-crm-customer/v1/crm/customer/update";

        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.editCustomerSuccess())
                .url(url)
                .showProgress(mView.getContext())
                .post(dto);
    }
}
