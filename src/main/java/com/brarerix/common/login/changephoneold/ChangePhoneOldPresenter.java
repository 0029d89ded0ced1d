/*
 * Posts the old-phone SMS request through HttpClient and parses the success body as AuthCodeCount.
 * On success the count, plus the request's own prefix and phone, go to setData. The two image-code
 * failures go to setAuthCode, and a progress dialog is shown meanwhile.
 */
package com.brarerix.common.login.changephoneold;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.RequestSMSCodeModel;
import com.brarerix.common.model.result.AuthCodeCount;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ChangePhoneOldPresenter extends BasePresenterImpl<ChangePhoneOldContract.View> implements ChangePhoneOldContract.Presenter {

    @Override
    public void querySmsCode(RequestSMSCodeModel view) {
        HttpClient.<AuthCodeCount>request(mView.getNetTag(), new TypeToken<Response<AuthCodeCount>>() {
        }.getType(), (request, result) -> {
            // The prefix and phone are taken from the posted model rather than from the server
            // response.
            mView.setData(result.getData().getSmsCodeNum(), view.getPhonePrefix(), view.getUserPhone());
        }).onFailure(failure -> {
            // A null failure is ignored, and only the two image-code failure codes lead to a view
            // call.
            if (failure == null) {
                return;
            }
            // 10003、10004 需要输入图形验证码，10004 时显示提示
            if (failure.getCode() == HttpFailure.RESULT_CODE_NEED_IMAGE_CODE || failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE) {
                mView.setAuthCode(failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE);
            }
        }).showProgress(mView.getContext()).url("https://api.example/api-sso/api/captcha/sendSMSCode").post(view);
    }
}
