/*
 * Sends the forget-password SMS code request for a prefix and phone number, showing progress on
 * the view's context while the request runs. On success it passes the same prefix and number to
 * the view's setData, which moves to code entry. A failure whose code asks for a picture code, or
 * reports a wrong one, makes the view show the picture-code dialog. Any other failure gets no view
 * callback here.
 */
package com.brarerix.common.login.forgetpassword;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.RequestSMSCodeModel;
import com.brarerix.common.model.result.AuthCodeCount;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ForgetPassWordPresenter
        extends BasePresenterImpl<ForgetPassWordContract.View>
        implements ForgetPassWordContract.Presenter {
    @Override
    public void clickNext(String prefix, String phoneNum, String imageCode) {
        RequestSMSCodeModel requestSMSCodeModel = new RequestSMSCodeModel();
        requestSMSCodeModel.setPhonePrefix(prefix);
        requestSMSCodeModel.setUserPhone(phoneNum);
        requestSMSCodeModel.setSmsType("FORGET_PASSWORD");
        // The picture code is only attached when it is nonempty, so the activity's first attempt
        // with null sends none.
        if (!TextUtils.isEmpty(imageCode)) requestSMSCodeModel.setPictureCode(imageCode);
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<AuthCodeCount>>() {
                }.getType(), (request, response) -> {
                    mView.setData(prefix, phoneNum);
                })
                .onFailure(httpFailure -> {
                    // A null failure has no code to inspect, so it returns without telling the
                    // view.
                    if (httpFailure == null) {
                        return;
                    }
                    if (httpFailure.getCode() == HttpFailure.RESULT_CODE_NEED_IMAGE_CODE || httpFailure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE) {
                        // A "need image code" failure calls setAuthCode(false), which opens the
                        // dialog without a warning; an "error image code" failure calls
                        // setAuthCode(true), which opens it with the warning.
                        mView.setAuthCode(httpFailure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE);
                    }
                }).showProgress(mView.getContext())
                .url("https://api.example/api-sso/api/captcha/sendSMSCode").post(requestSMSCodeModel);
    }
}
