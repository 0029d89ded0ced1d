/*
 * Posts the contact search DTO to the CRM contacts search endpoint through HttpClient and decodes
 * the reply as Response<SelectContactListVO>. The callback hands the original refresh flag and the
 * response's data to the view's requestListSuccess, which must cope with null data. A progress
 * dialog is attached only when the caller asks for one, and the refresh layout goes along with the
 * post.
 */
package com.brarerix.crm.connect_presenter.select_contact;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.contact.SelectContactListDTO;
import com.brarerix.crm.model.result.contact.SelectContactListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectContactPresenter extends BasePresenterImpl<SelectContactContract.View> implements SelectContactContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean refresh, boolean isShowProgress, SelectContactListDTO dto) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // build the nested Response<SelectContactListVO>.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<SelectContactListVO>>() {
        }.getType(), (req, response) -> {
            mView.requestListSuccess(refresh, response.getData());
        }).url("https://crm-api.example/api-crm-contacts/v1/crm/contacts/searchContacts");
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto, refreshLayout);
    }
}
