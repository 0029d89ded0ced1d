/*
 * Sends a contact-list query to the contacts search endpoint and reports the parsed page back to
 * the view. The response is read as Response<SelectContactListVO> through the TypeToken. Its data
 * is passed to requestListSuccess with the caller's isLoadMore flag, and a progress indicator is
 * shown only when showProgress is true.
 */
package com.brarerix.crm.consumer_manage.detail_contact;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.contact.SelectContactListDTO;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DetailContactPresenter extends BasePresenterImpl<DetailContactContract.View> implements DetailContactContract.Presenter {

    @Override
    public void requestList(boolean isLoadMore, boolean showProgress, SelectContactListDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<SelectContactListVO>>() {
                }.getType(),
                (request1, response) -> mView.requestListSuccess(isLoadMore, response.getData())
        ).url("https://api.example/api-crm-contacts/v1/crm/contacts/searchContacts");
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }
}
