/*
 * Sends the login SMS-code request and chooses the password-login screen. clickNext fills a
 * request with type LOGIN, the safe-auth result and any picture code, then posts it while a
 * progress indicator shows. On success it returns the code count through setData. A failure that
 * needs an image code makes the view show its image dialog, whose input calls clickNext again.
 */
package com.brarerix.common.login.login;

import android.content.Intent;
import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.login.passwordlogin.PassWordLoginActivity;
import com.brarerix.common.login.passwordloginfirst.PassWordLoginFirstActivity;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.common.model.request.RequestSMSCodeModel;
import com.brarerix.common.model.result.AuthCodeCount;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void clickAreaCode() {

    }

    @Override
    public void clickNext(String areaCode, String phoneNum, String authCode, SafeAuthSuccessBean bean) {
        RequestSMSCodeModel model = new RequestSMSCodeModel();
        model.setPhonePrefix(areaCode);
        model.setUserPhone(phoneNum);
        model.setSmsType("LOGIN");
        // 安全认证成功后结果
        model.setNcParamDTO(bean);
        // authCode is null on the first attempt, so a picture code is only added when the
        // image-code dialog calls back.
        if (!TextUtils.isEmpty(authCode)) {
            model.setPictureCode(authCode);
        }
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<AuthCodeCount>>() {
                }.getType(),
                (request, response) ->
                        mView.setData(((AuthCodeCount) response.getData()).getSmsCodeNum(), areaCode, phoneNum))
                .onFailure((HttpFailure failure) -> {
                    // 验证码次数错误，拉起图形验证码
                    if (failure.getCode() == HttpFailure.RESULT_CODE_NEED_IMAGE_CODE) {
                        // Other failure codes get no view callback here.
                        mView.setAuthCode();
                    }
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-sso/api/captcha/sendSMSCode")
                .post(model);
    }

    @Override
    public void passWordLogin(String areaCode, String phoneNum, String userLogo) {
        Intent intent;
        // A valid number opens PassWordLoginActivity and any other input opens
        // PassWordLoginFirstActivity; both get the same number and prefix extras.
        if (BaseUtils.verifyPhoneNum(phoneNum)) {
            intent = new Intent(mView.getContext(), PassWordLoginActivity.class);
        } else {
            intent = new Intent(mView.getContext(), PassWordLoginFirstActivity.class);
        }
        intent.putExtra("phone_num", phoneNum);
        intent.putExtra("prefix", areaCode);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void pullIcon() {

    }
}
