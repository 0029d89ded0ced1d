/*
 * Sends the encrypted password change to the server and reports success to the view.
 */
package com.brarerix.common.login.changepassword;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.PassWordLoginDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ChangePasswordPresenter extends BasePresenterImpl<ChangePasswordContract.View>
        implements ChangePasswordContract.Presenter {

    @Override
    public void requestChangePassword(PassWordLoginDTO dto) {
        // Posts the DTO as the request body and shows a progress indicator. The reply parses as
        // Response<Object>, and its data goes straight to updateNewPassword, which ignores the
        // value and treats the call only as a success signal.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.updateNewPassword(response.getData());

        })
                .url("https://api.example/api-sso/api/security/changeUserPasswordByPassword")
                .showProgress(mView.getContext()).post(dto);
    }
}
