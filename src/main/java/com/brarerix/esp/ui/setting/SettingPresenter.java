/*
 * Sends the logout request for the settings screen and reports the result to the view through
 * requestLogoutSuccess. The request posts an empty object while a progress indicator shows on the
 * view's context, and its body is parsed as a plain Response.
 */
package com.brarerix.esp.ui.setting;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class SettingPresenter extends BasePresenterImpl<SettingContract.View>
        implements SettingContract.Presenter {

    @Override
    public void requestLogout() {
        // 退出登录无论接口成功或失败都按成功处理
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
        }.getType(), (request, response) -> {
            mView.requestLogoutSuccess();
        }).onFailure((HttpFailure failure) -> {
            mView.requestLogoutSuccess();
        }).showProgress(mView.getContext()).url("https://service.example/api-sso/api/login/logout").post(new Object());
    }
}
