/*
 * Sends the password login and SMS login code requests and turns each server reply into a call on
 * the view. A successful login stores the user id, token and mailbox, then runs
 * Utils.checkUserInfo before the view moves on; failures asking for a picture code open the image
 * dialog on the view. In the shown view, the SMS-code request is called from the safe-auth and
 * picture-code dialogs, and its success opens the code entry screen.
 */
package com.brarerix.common.login.passwordloginfirst;

import android.content.Intent;
import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.login.Utils;
import com.brarerix.common.login.forgetpassword.ForgetPassWordActivity;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.common.model.request.PassWordLoginDTO;
import com.brarerix.common.model.request.RequestSMSCodeModel;
import com.brarerix.common.model.result.AuthCodeCount;
import com.brarerix.common.model.result.LoginModel;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PassWordLoginFirstPresenter extends BasePresenterImpl<PassWordLoginFirstContract.View> implements PassWordLoginFirstContract.Presenter {

    @Override
    public void requestPasswordLogin(PassWordLoginDTO passWordLoginDTO, String phoneNum) {
        HttpClient.<LoginModel>request(mView.getNetTag(),
                new TypeToken<Response<LoginModel>>(){}.getType(),
                (request, response) -> {
                    // this one account always has to pass the safe auth check first
                    if (TextUtils.equals("13000000000", phoneNum)) {
                        // For that account a successful response stores nothing; the safe-auth
                        // dialog leads on to the SMS-code flow instead.
                        mView.showSafeAuthDialog();
                    } else {
                        SharedUtils.saveUserId(response.getData().getUserId());
                        SharedUtils.saveToken(response.getData().getToken());

                        // The mailbox key is written either way, with an empty string when the
                        // response has no address.
                        if (!TextUtils.isEmpty(response.getData().getEmailAddress())) {
                            SharedUtils.putData("mailbox", response.getData().getEmailAddress());
                        } else {
                            SharedUtils.putData("mailbox", "");
                        }
                        // The view moves to the home screen only after Utils.checkUserInfo calls
                        // back.
                        Utils.checkUserInfo(mView.getNetTag(), () -> mView.onSucceed());
                    }
                })
                .onFailure(failure -> {
                    if (failure == null) return;

                    // Any of these three codes opens the picture-code dialog, and the warning
                    // shows only for a wrong code; for example, a need-code reply opens it without
                    // a warning.
                    if (failure.getCode() == HttpFailure.RESULT_CODE_NEED_IMAGE_CODE || failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE || failure.getCode() == HttpFailure.RESULT_LOGIN_PASSWORD_NEED_IMAGE_CODE) {
                        mView.setAuthCodeGraph(failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE);
                    }
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-sso/api/login/password")
                .post(passWordLoginDTO);
    }

    @Override
    public void forgetPassWord() {
        Intent intent = new Intent(mView.getContext(), ForgetPassWordActivity.class);
        mView.getContext().startActivity(intent);
    }

    @Override
    public void clickNext(String areaCode, String phoneNum, String picCode, SafeAuthSuccessBean safeAuthBean) {
        // SMS type is LOGIN; safeAuthBean may be null, and the picture code is set only when
        // non-empty.
        RequestSMSCodeModel requestSMSCodeModel = new RequestSMSCodeModel();
        requestSMSCodeModel.setPhonePrefix(areaCode);
        requestSMSCodeModel.setUserPhone(phoneNum);
        requestSMSCodeModel.setSmsType("LOGIN");
        requestSMSCodeModel.setNcParamDTO(safeAuthBean);
        if (!TextUtils.isEmpty(picCode)) {
            requestSMSCodeModel.setPictureCode(picCode);
        }

        // On success the view gets the SMS code count along with the area code and phone this
        // request was made for.
        HttpClient.<AuthCodeCount>request(mView.getNetTag(),
                new TypeToken<Response<AuthCodeCount>>(){}.getType(),
                (request, response) -> mView.setData(response.getData().getSmsCodeNum(), areaCode, phoneNum))
                .onFailure(failure -> {
                    if (failure == null) return;

                    // Unlike login, only two codes open the dialog here, and that dialog resends
                    // this request with the entered code.
                    if (failure.getCode() == HttpFailure.RESULT_CODE_NEED_IMAGE_CODE || failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE) {
                        mView.setAuthCode(failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE);
                    }
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-sso/api/captcha/sendSMSCode")
                .post(requestSMSCodeModel);
    }

}
