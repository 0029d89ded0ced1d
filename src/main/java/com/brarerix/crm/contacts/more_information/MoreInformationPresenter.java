/*
 * Fetches the counts for one contact and customer by posting a ContactsMoreRequest to the
 * contacts-more endpoint while a progress indicator shows, then passes the decoded payload to the
 * view.
 */
package com.brarerix.crm.contacts.more_information;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.contacts.model.request.ContactsMoreRequest;
import com.brarerix.crm.contacts.model.result.ContactsMoreBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MoreInformationPresenter extends BasePresenterImpl<MoreInformationContract.View> implements MoreInformationContract.Presenter {

    @Override
    public void queryMoreInformation(String contactsId,String customerId) {
        ContactsMoreRequest request=new ContactsMoreRequest();
        request.setContactsId(contactsId);
        request.setCustomerId(customerId);
        // The anonymous TypeToken subclass keeps the full generic type Response<ContactsMoreBean>,
        // which a plain class literal loses through erasure, so the response is decoded with its
        // payload type.
        Type type=new TypeToken<Response<ContactsMoreBean>>(){}.getType();
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<ContactsMoreBean>>() {
            @Override
            public void success(Request request, Response<ContactsMoreBean> result) {
                // getData may return null, and setContactsMore returns early in that case.
                mView.setContactsMore(result.getData());
            }
        }).url("https://api.example/api-crm-contacts/v1/crm/contacts/queryContactsMore").showProgress(mView.getContext()).post(request);
    }

}
