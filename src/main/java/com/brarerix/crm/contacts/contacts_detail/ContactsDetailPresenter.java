/*
 * Sends the contact screen's two network requests through HttpClient and hands each result back to
 * the view. Both requests are tagged with the view's network tag and show a progress indicator in
 * the view's context. The detail query is a GET carrying the contact id and the company id. It
 * parses Response<ContactsDetailBean> and passes the data part straight to setContactsDetail,
 * where a null value is ignored. The delete is a POST of the request object. Its response body is
 * not read: any success callback just calls deleteSuccess. Only the success path is handled here,
 * so a failed request never reaches the view.
 */
package com.brarerix.crm.contacts.contacts_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.contacts.model.request.ContactsDeleteRequest;
import com.brarerix.crm.contacts.model.result.AddContactsResult;
import com.brarerix.crm.contacts.model.result.ContactsDetailBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ContactsDetailPresenter extends BasePresenterImpl<ContactsDetailContract.View> implements ContactsDetailContract.Presenter {
    @Override
    public void queryContactsDetail(String contactId, String companyId) {
        // The TypeToken keeps the generic type of Response<ContactsDetailBean>, so HttpClient can
        // parse the nested bean instead of a raw map.
        Type type = new TypeToken<Response<ContactsDetailBean>>() {
        }.getType();
        OnSuccessListener<Response<ContactsDetailBean>> listener = new OnSuccessListener<Response<ContactsDetailBean>>() {
            @Override
            public void success(Request request, Response<ContactsDetailBean> response) {
                mView.setContactsDetail(response.getData());
            }
        };
        HttpClient.request(mView.getNetTag(), type, listener)
                .url("https://crm-api.example/api-crm-contacts/v1/crm/contacts/queryContactsCard")
                .showProgress(mView.getContext())
                .get(contactId, companyId);
    }

    @Override
    public void deleteContacts(ContactsDeleteRequest request) {
        Type type = new TypeToken<Response<AddContactsResult>>() {
        }.getType();
        OnSuccessListener<Response<AddContactsResult>> listener = new OnSuccessListener<Response<AddContactsResult>>() {
            @Override
            public void success(Request request, Response<AddContactsResult> response) {
                mView.deleteSuccess();
            }
        };
        HttpClient.request(mView.getNetTag(), type, listener)
                .url("https://crm-api.example/api-crm-contacts/v1/crm/contacts/removeContacts")
                .showProgress(mView.getContext())
                .post(request);
    }
}
