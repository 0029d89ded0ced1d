/*
 * Sends one contact-search page request per requestList call and reports the result to the view.
 * The DTO is posted as the request body. The isRefresh and isSearch flags are not sent; the
 * callbacks capture them and hand them back unchanged, so the view knows how to merge the answer.
 */
package com.brarerix.crm.contacts.contacts_select;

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

/**
 * 联系人表
 */

public class ContactsSelectPresenter extends BasePresenterImpl<ContactsSelectContract.View> implements ContactsSelectContract.Presenter {


    @Override
    public void requestList(SmartRefreshLayout smartRefreshLayout, boolean isRefresh, boolean isSearch, SearchContactsDTO searchContactsDTO) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<ContactsListResult>, which erasure would otherwise lose, so the body can be
        // parsed into it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ContactsListResult>>() {
                }.getType(), smartRefreshLayout, new OnSuccessListener<Response<ContactsListResult>>() {
                    @Override
                    public void success(Request request, Response<ContactsListResult> response) {
                        // getData() may be null; onSuccess checks for that after stopping the
                        // spinners.
                        mView.onSuccess(isRefresh, isSearch, response.getData());
                    }
                }).onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        // Failure passes on only isSearch, and the view then clears its list
                        // unless a load-more failed.
                        mView.onFailure(isSearch);
                    }
                })
                .url("https://api.example/api-crm-contacts/v1/crm/contacts/searchContacts")
                .post(searchContactsDTO);
    }
}
