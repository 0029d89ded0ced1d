/*
 * Sends contact search requests through HttpClient and routes each reply to the matching view
 * callback. Both methods post the same request type, tagged with the view's net tag, to different
 * endpoints. Each callback unwraps the Response and passes only its data to the view method of the
 * same name.
 */
package com.brarerix.common.address.searchaddress;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.SearchContactsDTORequest;
import com.brarerix.common.model.result.SearchInfoResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class SearchAddressPresenter extends BasePresenterImpl<SearchAddressContract.View>
        implements SearchAddressContract.Presenter {

    @Override
    public void search(SearchContactsDTORequest searchContactsDTORequest) {
        // The anonymous TypeToken subclass keeps the generic Response<SearchInfoResult> type, so
        // the reply can be parsed into it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<SearchInfoResult>>() {
        }.getType(), (request, response) -> mView.search(response.getData())).url("https://api.example/api-sso/api/organization/searchDeptOrUser").post(searchContactsDTORequest);
    }

    @Override
    public void searchContactsSimple(SearchContactsDTORequest searchContactsDTORequest) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<SearchInfoResult>>() {
        }.getType(), (request, response) -> mView.searchContactsSimple(response.getData())).url("https://api.example/api-sso/v1/contacts/searchContactsSimple").post(searchContactsDTORequest);
    }
}
