/*
 * Posts the contact query to the contacts search endpoint and hands the decoded data to the view
 * with the caller's isRefresh flag. The request is tagged with the view's net tag. A progress
 * dialog is shown only when isLoading is true.
 */
package com.brarerix.crm.chance.chance_contact;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.contact.SelectContactListDTO;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DetailContactPresenter extends BasePresenterImpl<ChanceContactContract.View> implements ChanceContactContract.Presenter {


    @Override
    public void requestList(boolean isRefresh, boolean isLoading, SelectContactListDTO dto) {
        Request request = HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<SelectContactListVO>>(){}.getType(),
                (request1, response) -> mView.requestListSuccess(isRefresh,response.getData()))
                .url("https://api.crm.example/api-crm-contacts/v1/crm/contacts/searchContacts");
        if (isLoading) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }

}
