/*
 * Sends a new member's AddUserRequest as a POST body through HttpClient and, on success, passes
 * the response's data to the view.
 */
package com.brarerix.hrm.labor_relation_manager.addressadduser;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class AddressAddUserPresenter extends BasePresenterImpl<AddressAddUserContract.View> implements AddressAddUserContract.Presenter {

    @Override
    public void postAddMember(AddUserRequest addUserRequest) {
        String url = "https://api.example/api-hrm-staff/v1/hrm/staff/save";
        // The reply is parsed as Response<Object>, and the request is tagged with the view's net
        // tag. A progress indicator shows on the view's context, and the lambda forwards getData()
        // to the view, which toasts and closes the screen.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<Object>>(){}.getType(),
                        (request, response) -> mView.postAddMember(response.getData()))
                .url(url)
                .showProgress(mView.getContext())
                .post(addUserRequest);
    }

}
