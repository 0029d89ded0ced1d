/*
 * Makes the two network calls of the new-phone step through HttpClient; both are tagged with the
 * view's net tag and show a progress dialog. requestSMSCode posts a RequestSMSCodeModel of type
 * CHANGE_MOBILE. On success it starts the view's countdown, and on the two image-code failures it
 * opens the image-code dialog. checkNewPhone posts the ReplaceNewPhoneBean and reacts only to
 * success.
 */
package com.brarerix.common.login.changephonenew;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.common.model.request.ReplaceNewPhoneBean;
import com.brarerix.common.model.request.RequestSMSCodeModel;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ChangePhoneNewPresenter extends BasePresenterImpl<ChangePhoneNewContract.View> implements ChangePhoneNewContract.Presenter {
    @Override
    public void checkNewPhone(ReplaceNewPhoneBean newPhone) {
        // The response body is typed as Object and its data is ignored; reaching the success
        // callback is all that matters.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.checkNewPhoneSuccess();
        }).url("https://api.example/api-sso/api/user/changerUserPhone").showProgress(mView.getContext()).post(newPhone);
    }

    @Override
    public void requestSMSCode(String countryCode, String phoneNum, String authCode, SafeAuthSuccessBean ncParamDTO) {
        // authCode is "" on the first attempt and the picture code on a retry; ncParamDTO may be
        // null when safe auth returned no JSON.
        RequestSMSCodeModel model = new RequestSMSCodeModel();
        model.setPhonePrefix(countryCode);
        model.setUserPhone(phoneNum);
        model.setSmsType("CHANGE_MOBILE");
        model.setPictureCode(authCode);
        model.setNcParamDTO(ncParamDTO);
        HttpClient.request(mView.getNetTag())
                .url("https://api.example/api-sso/api/captcha/sendSMSCode")
                .onSuccess((request, response) -> {
                    mView.sendSMSCodeSuccess();
                })
                .onFailure(failure -> {
                    // A null failure is ignored, and failure codes other than the two image-code
                    // ones produce no view callback.
                    if (failure == null) {
                        return;
                    }
                    // 10003、10004 需要输入图形验证码，10004 时显示提示
                    if (failure.getCode() == HttpFailure.RESULT_CODE_NEED_IMAGE_CODE || failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE) {
                        mView.showImageCodeDialog(failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE);
                    }
                }).showProgress(mView.getContext()).post(model);
    }
}
