/*
 * Builds and sends the GET request for one page of parent-customer candidates. The request carries
 * the stored company and department ids, the customer id, the page number and a fixed limit of 10.
 * The result or failure is handed back to the view.
 */
package com.brarerix.crm.consumer_manage.select_up_consumer;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class SelectUpConsumerPresenter extends BasePresenterImpl<SelectUpConsumerContract.View> implements SelectUpConsumerContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showProgress, String consumerId, String searchText, int page) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ConsumerSelectVO>>() {
                }.getType(), (request1, response) -> {
                    // isRefresh is the value the caller passed in, so the view can tell a first
                    // page from a later one. The data may be null, and the view ignores a null
                    // result.
                    mView.requestListSuccess(isRefresh, response.getData());
                })
                .url("https://crm-api.example/api-crm-customer/v1/crm/customer/selectSuperiorCustomerList")
                .param("teamId", SharedUtils.getCompanyId())
                .param("organizationId", SharedUtils.getDepartmentId())
                .param("customerId", consumerId == null ? "" : consumerId)
                .param("page", page)
                .param("limit", 10)
                .onFailure(result -> {
                    mView.requestListFailure();
                });
        // Progress is only shown when the caller asks for it, which the activity does for its
        // first load.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // customerName is only sent for non-empty text, so an empty search asks for the list
        // without a name filter.
        if (!TextUtils.isEmpty(searchText)) {
            request.param("customerName", searchText);
        }
        // Optional parameters and progress are added before get() sends the request, so they are
        // part of it.
        request.get();
    }
}
