/*
 * Asks the server whether the user's login password is blank and passes the answer to the view,
 * with a progress indicator shown during the call.
 */
package com.brarerix.common.accountsecurity;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 账户安全
 */
public class AccountSecurityPresenter extends BasePresenterImpl<AccountSecurityContract.View>
        implements AccountSecurityContract.Presenter {

    @Override
    public void queryHavePassword() {
        // A null data field is passed on as false, which the view reads as a password already
        // being set.
        HttpClient.<Boolean>request(mView.getNetTag(),
                new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> mView.queryHavePassword(response.getData() == null ? false : response.getData()))
                .url("https://api.example/api-sso/api/security/isBlankPwd") //是否已经设置过密码
                .showProgress(mView.getContext())
                .post(new Object());
    }
}
