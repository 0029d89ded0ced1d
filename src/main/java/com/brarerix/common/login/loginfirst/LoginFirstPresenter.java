/*
 * Builds and posts the SMS login code request and opens the country list. clickNext fills the
 * request with the prefix, the number, the LOGIN type, the slide-check bean and an optional
 * picture code. On success it hands the returned code count, prefix and number to the view. When
 * the server demands or rejects a picture code, it asks the view to show a picture-code dialog.
 */
package com.brarerix.common.login.loginfirst;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.login.countrycode.CountryCodeActivity;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.common.model.request.RequestSMSCodeModel;
import com.brarerix.common.model.result.AuthCodeCount;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class LoginFirstPresenter extends BasePresenterImpl<LoginFirstContract.View> implements LoginFirstContract.Presenter {
    @Override
    public void clickNext(String strPrefix, String strPhoneNum, String authCode, SafeAuthSuccessBean safeAuthParam) {
        RequestSMSCodeModel requestSMSCodeModel = new RequestSMSCodeModel();
        requestSMSCodeModel.setPhonePrefix(strPrefix);
        requestSMSCodeModel.setUserPhone(strPhoneNum);
        requestSMSCodeModel.setSmsType("LOGIN");
        requestSMSCodeModel.setNcParamDTO(safeAuthParam);
        // A null or empty picture code is left out of the request, as happens on the first send.
        if (!TextUtils.isEmpty(authCode)) {
            requestSMSCodeModel.setPictureCode(authCode);
        }
        HttpClient.<AuthCodeCount>request(
                mView.getNetTag(),
                new TypeToken<Response<AuthCodeCount>>() {
                }.getType(),
                (request, response) -> mView.setData(response.getData().getSmsCodeNum(), strPrefix, strPhoneNum)
        )
                .onFailure(failure -> {
                    // A null failure is ignored.
                    if (failure == null) {
                        return;
                    }
                    if (failure.getCode() == HttpFailure.RESULT_CODE_NEED_IMAGE_CODE || failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE) {
                        // Passes true only for a wrongly entered picture code, so the dialog shows
                        // its warning; a first demand passes false.
                        mView.setAuthCode(failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE);
                    }
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-sso/api/captcha/sendSMSCode")
                .post(requestSMSCodeModel);
    }

    @Override
    public void clickArea() {
        // Request code 2 is the code for which LoginFirstActivity.onActivityResult reads a prefix.
        BaseUtils.startActivityForResult(
                2,
                null,
                CountryCodeActivity.class
        );
    }

}
