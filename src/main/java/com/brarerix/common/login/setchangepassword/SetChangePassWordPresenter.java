/*
 * Posts the encrypted reset-password DTO to the SMS reset endpoint with a progress indicator, then
 * reports the outcome to the view. Any response that reaches the success callback leads to
 * setPasswordSuccess, and any failure leads to setPasswordFailure.
 */
package com.brarerix.common.login.setchangepassword;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.PassWordLoginDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class SetChangePassWordPresenter extends BasePresenterImpl<SetChangePassWordContract.View> implements SetChangePassWordContract.Presenter {

    @Override
    public void next(PassWordLoginDTO bean) {
        // The response is parsed as Response<Object>, and the success lambda does not inspect its
        // contents before calling setPasswordSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> {
                    mView.setPasswordSuccess();
                })
                .onFailure((failure) -> {
                    mView.setPasswordFailure();
                })
                .url("https://api.service.example/api-sso/api/security/resetPassword/SMS")
                .showProgress(mView.getContext())
                .post(bean);
    }

}
