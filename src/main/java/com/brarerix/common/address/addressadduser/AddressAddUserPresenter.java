/*
 * Sends the new-member request as a POST through `HttpClient`, showing a progress indicator on the
 * view's context. It passes the response's data to the view's `postAddMember`.
 */
package com.brarerix.common.address.addressadduser;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.AddUserDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AddressAddUserPresenter extends BasePresenterImpl<AddressAddUserContract.View> implements AddressAddUserContract.Presenter {
    String url = "https://api.example/api-sso/api/teamJoin/invite";
    /**
     * The `TypeToken` keeps the generic type `Response<Object>`, so the reply is parsed with an
     * untyped data payload.
     */
    private Type type = new TypeToken<Response<Object>>() {
    }.getType();

    @Override
    public void postAddMember(AddUserDTO addUserDTO) {
        // The request is tagged with the view's network tag and posts the DTO as its body.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.postAddMember(response.getData());
        }).url(url).showProgress(mView.getContext()).post(addUserDTO);
    }
}
