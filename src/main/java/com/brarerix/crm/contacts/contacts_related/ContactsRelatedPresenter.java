/*
 * Posts the contact search for the related-contacts screen and forwards the outcome to its view.
 * The success callback passes the response data to onSuccess with the caller's clear flag. Any
 * failure calls onFailure, which lets the activity finish its spinners and roll back a failed
 * page.
 */
package com.brarerix.crm.contacts.contacts_related;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.contacts.model.request.SearchContactsDTO;
import com.brarerix.crm.contacts.model.result.ContactsListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactsRelatedPresenter extends BasePresenterImpl<ContactsRelatedContract.View> implements ContactsRelatedContract.Presenter {
    @Override
    public void requestList(SmartRefreshLayout layout, final boolean isRefresh, SearchContactsDTO dto) {
        // Unlike the contacts management presenter, no progress dialog is shown here. The refresh
        // layout is passed to HttpClient instead, and the request is sent at once with post.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ContactsListResult>>() {}.getType(), layout,
                new OnSuccessListener<Response<ContactsListResult>>() {
                    @Override
                    public void success(Request request, Response<ContactsListResult> response) {
                        mView.onSuccess(isRefresh, response.getData());
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        mView.onFailure();
                    }
                })
                .url("https://api.crm.example/api-crm-contacts/v1/crm/contacts/searchContacts")
                .post(dto);

    }
}
