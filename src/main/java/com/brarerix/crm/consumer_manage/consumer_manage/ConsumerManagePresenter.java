/*
 * Sends the customer-list and custom-field requests through HttpClient, tags each with the view's
 * network tag, and forwards the decoded payload to the view. Each TypeToken tells the client to
 * parse the body as a Response wrapping the expected type, and the callbacks only unwrap
 * getData().
 */
package com.brarerix.crm.consumer_manage.consumer_manage;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.consumer_manage.create_custom_customer.CustomFieldVO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerManageListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerManageVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ConsumerManagePresenter extends BasePresenterImpl<ConsumerManageContract.View> implements ConsumerManageContract.Presenter {
    @Override
    public void requestList(boolean isLoadMore, boolean showProgress, ConsumerManageListDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ConsumerManageVO>>() {
                }.getType(), (request1, response) -> {
                    // isLoadMore is captured from the call and handed back unchanged, so the view
                    // knows whether to append or replace.
                    mView.requestListSuccess(isLoadMore, response.getData());
                })
                .onFailure(httpFailure -> {
                    // On failure the view is told only that the list load failed; no load-more
                    // flag or error detail is passed on.
                    mView.requestListFailure();
                })
                .url("https://crm-api.example/api-crm-customer/v1/crm/customer/selectList");
        // The progress indicator is attached before post() sends the request; with showProgress
        // false the request runs without one.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }

    @Override
    public void queryCustomField() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomFieldVO>>() {
                }.getType(), (request1, response) -> {
                    mView.queryCustomFieldSuccess(response.getData());
                })
                .url("https://crm-api.example/api-crm-customer/v1/crm/customer/template/queryAddCustomerTemplate")
                .post(new Object());
    }
}
