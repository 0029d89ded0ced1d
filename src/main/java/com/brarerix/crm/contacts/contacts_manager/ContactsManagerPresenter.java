/*
 * Runs the network calls behind the contacts management screen through HttpClient and hands the
 * results to the attached view. requestList posts a search DTO and answers with onSuccess or
 * onFailure. requestLimitTreeList fetches the organization tree with a GET and reports only a
 * success.
 */
package com.brarerix.crm.contacts.contacts_manager;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.consumer_manage.consumer_manage.LimitTreeBean;
import com.brarerix.crm.contacts.model.request.SearchContactsDTO;
import com.brarerix.crm.contacts.model.result.ContactsListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ContactsManagerPresenter extends BasePresenterImpl<ContactsManagerContract.View> implements ContactsManagerContract.Presenter {
    @Override
    public void requestList(final boolean isRefresh, boolean showProgress, SearchContactsDTO dto) {
        // isRefresh is passed straight through as the view's clear flag, so the view decides
        // whether to replace or append its rows.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ContactsListResult>>() {}.getType(),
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
                });

        // The request object is kept in a variable so the progress indicator can be attached
        // conditionally before url and post are called.
        if (showProgress){
            request.showProgress(mView.getContext());
        }

        request.url("https://api.crm.example/api-crm-contacts/v1/crm/contacts/searchContacts").post(dto);

    }

    @Override
    public void requestLimitTreeList(String companyId) {
        // No failure listener is attached here, and the progress indicator is shown on every call.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<LimitTreeBean>>>() {
            }.getType(), (request, response) -> mView.requestLimitTreeSuccess(response.getData())).url("https://api.crm.example/api-sso/v1/organization/part/queryRolePermissionOrgTree")
                .showProgress(mView.getContext()).get(String.valueOf(companyId));
    }
}
