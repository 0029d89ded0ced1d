/*
 * Sends password login requests and opens the screens the password view links to. next builds the
 * request with the encoded password and an optional picture code. On success it stores the user
 * id, token and mailbox locally, runs a user info check and then calls onSucceed. A failure that
 * needs a picture code fetches one and hands its URL to the view, and a wrong password calls
 * passWordError.
 */
package com.brarerix.common.login.passwordlogin;

import android.content.Intent;
import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.login.Utils;
import com.brarerix.common.login.forgetpassword.ForgetPassWordActivity;
import com.brarerix.common.login.loginAndRegister.LoginAndRegisterActivity;
import com.brarerix.common.login.passwordloginfirst.PassWordLoginFirstActivity;
import com.brarerix.common.model.request.PassWordLogin;
import com.brarerix.common.model.result.LoginModel;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PassWordLoginPresenter extends BasePresenterImpl<PassWordLoginContract.View> implements PassWordLoginContract.Presenter {
    @Override
    public void next(String prefix, String phoneNum, String passWord, String authCode) {
        PassWordLogin passWordLogin = new PassWordLogin();
        passWordLogin.setPhonePrefix(prefix);
        passWordLogin.setUserPhone(phoneNum);
        // Only the output of CommonUtils.encodePsw goes into the request.
        passWordLogin.setPlainPassword(CommonUtils.encodePsw(passWord));
        // A null or empty picture code is left out, as on a first attempt.
        if (!TextUtils.isEmpty(authCode)) {
            passWordLogin.setPictureCode(authCode);
        }
        HttpClient.<LoginModel>request(
                mView.getNetTag(),
                new TypeToken<Response<LoginModel>>() {
                }.getType(),
                (request, response) -> {
                    SharedUtils.saveUserId(response.getData().getUserId());
                    SharedUtils.saveToken(response.getData().getToken());
                    // An empty mailbox is stored as an empty string, so a value saved for an
                    // earlier account is overwritten.
                    if (!TextUtils.isEmpty(response.getData().getEmailAddress())) {
                        SharedUtils.putData("mailbox", response.getData().getEmailAddress());
                    } else {
                        SharedUtils.putData("mailbox", "");
                    }
                    // onSucceed runs only once the user info check calls back.
                    Utils.checkUserInfo(mView.getNetTag(), () -> mView.onSucceed());
                }
        )
                .onFailure(failure -> {
                    // The picture-code case returns early so it never reaches the password check
                    // below.
                    if (failure.getCode() == HttpFailure.RESULT_CODE_NEED_IMAGE_CODE) {
                        Utils.getAuthCodeGraph(
                                mView.getNetTag(),
                                mView.getContext(),
                                prefix,
                                phoneNum,
                                url -> mView.setAuthCodeGraph(url)
                        );
                        return;
                    }
                    // Other failure codes get no handling here.
                    if (failure.getCode() == HttpFailure.RESULT_PASSWORD_LOGIN_CODE) {
                        mView.passWordError();
                    }
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-sso/api/login/password")
                .post(passWordLogin);
    }

    @Override
    public void forgetPassWord() {
        Intent intent = new Intent(mView.getContext(), ForgetPassWordActivity.class);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void changeAccountLogin(String prefix, String phoneNum) {
        Intent intent = new Intent(mView.getContext(), PassWordLoginFirstActivity.class);
        intent.putExtra("prefix", prefix);
        intent.putExtra("phone_num", phoneNum);
        mView.getContext().startActivity(intent);
    }

    /**
     * Not part of the contract; the view reaches it through its concrete presenter type. CLEAR_TOP
     * drops the activities above an existing login-and-register screen.
     */
    public void goLoginAndRegister() {
        Intent intent = new Intent(mView.getContext(), LoginAndRegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mView.getContext().startActivity(intent);
    }

}
