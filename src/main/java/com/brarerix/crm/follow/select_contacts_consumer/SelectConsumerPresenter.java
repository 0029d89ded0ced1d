/*
 * Fetches one page of customers linked to a contact with a GET request, adding a name filter only
 * when one is given. The result goes back to the view with the caller's refresh flag.
 */
package com.brarerix.crm.follow.select_contacts_consumer;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SelectConsumerPresenter extends BasePresenterImpl<SelectConsumerContract.View> implements SelectConsumerContract.Presenter {
    @Override
    public void requestList(boolean refresh, boolean showProgress, String contactId, String customerName, int page) {
        // The TypeToken keeps the generic type, so the response is read as
        // Response<ConsumerSelectVO>.
        Type type = new TypeToken<Response<ConsumerSelectVO>>() {
        }.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, (action, response) -> {
                    // Only a success callback is set here, and getData may be null.
                    mView.requestListSuccess(refresh, response.getData());
                }
        ).url("https://crm-api.example/api-crm-customer/v1/crm/customer/selectCustomerByContacts")
                .param("contactsId", contactId)
                .param("page", page)
                .param("limit", 10);
        // The progress indicator is requested only when the caller asks for it, which happens on
        // the first load.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        // The customerName parameter is sent only when the name is non-empty, so an empty search
        // returns all of the contact's customers.
        if (!TextUtils.isEmpty(customerName)) {
            request.param("customerName", customerName);
        }
        // The request is sent as a GET with contactsId, page, a limit of 10 and the optional name
        // as parameters.
        request.get();
    }
}
