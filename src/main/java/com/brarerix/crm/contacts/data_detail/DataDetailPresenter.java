/*
 * Fetches one contact's card data with a GET that carries the contact id and the team id. It shows
 * a progress dialog while loading and hands the decoded detail to the view.
 */
package com.brarerix.crm.contacts.data_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.contacts.model.result.ContactsDetailBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DataDetailPresenter extends BasePresenterImpl<DataDetailContract.View>
        implements DataDetailContract.Presenter {

    @Override
    public void queryContactsDetail(String contactsId, String teamId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ContactsDetailBean>>() {}.getType(),
                new OnSuccessListener<Response<ContactsDetailBean>>() {
                    @Override
                    public void success(Request request, Response<ContactsDetailBean> response) {
                        // getData() may be null; the view's setContactsDetail returns early in
                        // that case, so no null check is made here.
                        mView.setContactsDetail(response.getData());
                    }
                }
        ).url("https://crm-api.example/api-crm-contacts/v1/crm/contacts/queryContactsCard")
                .showProgress(mView.getContext()).get(contactsId, teamId);
    }
}
