/*
 * Turns each view request into one network call and forwards success to the matching View
 * callback. All three methods read mView for the context and the network tag, so a view must be
 * attached before any of them is called. None of them registers a failure listener, so these
 * callbacks report only successes.
 */
package com.brarerix.crm.contacts.create_contacts;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.contacts.model.request.ContactsCreateModel;
import com.brarerix.crm.contacts.model.request.ContactsInfo;
import com.brarerix.crm.contacts.model.result.AddContactsResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CreateContactsPresenter extends BasePresenterImpl<CreateContactsContract.View>
        implements CreateContactsContract.Presenter {

    @Override
    public void queryAllType(String type) {
        // The lambda closes over type and hands it back with the list, which is how the view tells
        // which option list arrived.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), type,
                list -> mView.queryTypeListSuccess(type, list));
    }

    @Override
    public void addContacts(ContactsCreateModel createModel) {
        // Posts the create model while showing a progress dialog; the response body is read as a
        // string and passed straight to addSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {}.getType(),
                (request, response) -> mView.addSuccess(response.getData()))
                .url("https://crm-api.example/api-crm-contacts/v1/crm/contacts/addContacts")
                .showProgress(mView.getContext())
                .post(createModel);
    }

    @Override
    public void editContacts(ContactsInfo createModel) {
        // The body is parsed as AddContactsResult but not used; only the fact of success reaches
        // editSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<AddContactsResult>>() {}.getType(),
                (request, response) -> mView.editSuccess())
                .url("https://crm-api.example/api-crm-contacts/v1/crm/contacts/editContacts")
                .showProgress(mView.getContext())
                .post(createModel);
    }
}
