/*
 * Fetches a customer's contacts with a GET request and passes the parsed list to the view. The
 * list is typed as Response<List<MyCustomerContactListBean>>.
 */
package com.brarerix.crm.common.mine_customer_contact_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 联系人
 *
 */

public class MyCustomerContactListPresenter extends BasePresenterImpl<MyCustomerContactListContract.View> implements MyCustomerContactListContract.Presenter {


    @Override
    public void requestList(String consumerId) {
        // The customer id is the only argument to get. response.getData() goes to the view as is,
        // so it may be null, which the fragment treats as an empty list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<MyCustomerContactListBean>>>() {
                }.getType(),
                (request, response) -> mView.requestListSuccess(response.getData()))
                .url("https://api.crm-service.example/api-crm-customer/v1/crm/customer/queryContactsByCustomerId").get(consumerId);
    }


}
