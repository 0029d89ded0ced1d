/*
 * Runs the SMS-code step for login, password reset and phone change. requestSMSCode asks the
 * server to send a code, and verifySMSCode posts the typed code and then either opens the next
 * screen or stores the session. Both pick their behaviour from the same numeric type: 3 is reset,
 * 2 is phone change, and any other value is login. Every request shares one failure rule: a
 * need-image-code or wrong-image-code result makes the view open the picture captcha dialog.
 * dealSuccessData finishes the login branch. sendToHeadLine posts hashed device identifiers to an
 * ad event endpoint.
 */
package com.brarerix.common.login.input_verify_code;

import android.content.Intent;
import android.text.TextUtils;

import com.brarerix.ModuleSelect;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.login.Utils;
import com.brarerix.common.login.changephonenew.ChangePhoneNewActivity;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.common.login.set_login_password.SetLoginPasswordActivity;
import com.brarerix.common.login.setchangepassword.SetChangePassWordActivity;
import com.brarerix.common.model.request.RequestSMSCodeModel;
import com.brarerix.common.model.request.SendHeadLineDTO;
import com.brarerix.common.model.request.VerifySMSCodeModel;
import com.brarerix.common.model.result.VerifySmsCodeVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.permission.AndPermission;

public class InputVerifyPresenter extends BasePresenterImpl<InputVerifyContract.View> implements InputVerifyContract.Presenter {

    @Override
    public void requestSMSCode(String prefix, String phone, String pictureCode, int type, SafeAuthSuccessBean bean) {
        RequestSMSCodeModel model = new RequestSMSCodeModel();
        model.setPhonePrefix(prefix);
        model.setUserPhone(phone);
        // Type 3 maps to FORGET_PASSWORD, 2 to CHANGE_MOBILE, and every other value, including the
        // default 0, to LOGIN; verifySMSCode uses the same numbering to pick its endpoint and next
        // screen.
        if (type == 3) {
            model.setSmsType("FORGET_PASSWORD");
        } else if (type == 2) {
            model.setSmsType("CHANGE_MOBILE");
        } else {
            model.setSmsType("LOGIN");
        }
        // The bean carries the result of the safe-auth check, and pictureCode holds the captcha
        // text the user entered, which is empty on a first request.
        model.setNcParamDTO(bean);
        model.setPictureCode(pictureCode);
        HttpClient.request(mView.getNetTag())
                .url("https://api.app.example/api-sso/api/captcha/sendSMSCode")
                .onSuccess((request, response) -> mView.sendSMSCodeSuccess())
                .onFailure(failure -> {
                    // A null failure carries no code to inspect, so nothing is shown to the user.
                    if(failure == null){
                        return;
                    }
                    if(failure.getCode() == HttpFailure.RESULT_CODE_NEED_IMAGE_CODE || failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE){
                        // Only the two image-code results are handled. The argument is true only
                        // for a wrong code, so the dialog shows its warning after a bad entry but
                        // not when a captcha is first required.
                        mView.showImageCodeDialog(failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE);
                    }
                })
                .showProgress(mView.getContext())
                .post(model);
    }


    @Override
    public void verifySMSCode(String prefix, String phone, String smsCode, int type) {
        VerifySMSCodeModel model = new VerifySMSCodeModel();
        model.setPhonePrefix(prefix);
        model.setUserPhone(phone);
        model.setSmsCode(smsCode);

        // The success callback is built before the URL because the URL depends on type. The
        // callback branches on that same type, so each endpoint's data is read as VerifySmsCodeVO.
        Request request = HttpClient.<VerifySmsCodeVO>request(mView.getNetTag(), new TypeToken<Response<VerifySmsCodeVO>>() {}.getType(),
                (request1, response) -> {
                    // For a password reset, the keyId and publicKey returned by the server are
                    // passed on to the set-password screen together with the phone and prefix.
                    if (type == 3) {
                        Intent intent = new Intent(mView.getContext(), SetChangePassWordActivity.class);
                        intent.putExtra("phone_num", phone);
                        intent.putExtra("prefix", prefix);
                        intent.putExtra("key_id", response.getData().getKeyId());
                        intent.putExtra("public_key", response.getData().getPublicKey());
                        mView.getContext().startActivity(intent);
                    }else if (type == 2){
                        Intent intent = new Intent(mView.getContext(), ChangePhoneNewActivity.class);
                        intent.putExtra("phone_num", phone);
                        // The verify id is added only when the response has data; otherwise the
                        // change-phone screen starts without an "id" extra.
                        if(response != null && response.getData()!= null) {
                            intent.putExtra("id", response.getData().getVerifyId());
                        }
                        mView.getContext().startActivity(intent);
                    }else {
                        // In the login branch, the user id and token are stored, and a new
                        // UserInfo holding just the phone and prefix is saved before
                        // dealSuccessData decides where to go.
                        SharedUtils.saveUserId(response.getData().getUserId());
                        SharedUtils.saveToken(response.getData().getToken());

                        UserInfo userInfo = new UserInfo();
                        userInfo.setPhoneNum(phone);
                        userInfo.setPhonePrefix(prefix);
                        SharedUtils.saveUserInfo(userInfo);
                        dealSuccessData(response, type , phone);
                    }
                });
        // Endpoint choice: 3 goes to the security verify endpoint, 2 to the change-phone verify
        // endpoint, and anything else to the SMS login endpoint.
        if (type == 3) {
            request.url("https://api.app.example/api-sso/api/security/verifySMS");
        }else if (type == 2){
            request.url("https://api.app.example/api-sso/api/security/verifySMS/changeUserPhone");
        }
        else {
            request.url("https://api.app.example/api-sso/api/login/smsCode");
        }
        request.onFailure(failure -> {
            if(failure == null){
                return;
            }
            if(failure.getCode() == HttpFailure.RESULT_CODE_NEED_IMAGE_CODE || failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE){
                // The typed SMS code is cleared before the captcha opens, so the user enters it
                // again after solving the image.
                mView.clearInputContent();
                mView.showImageCodeDialog(failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE);
            }
        })
                .showProgress(mView.getContext())
                .post(model);
    }

    /**
     * Posts the code to the same change-phone verify endpoint used for type 2 in verifySMSCode,
     * but reads the data as a plain string and hands it to the view instead of opening a screen.
     */
    @Override
    public void changePhoneVerifySMSCode(String prefix, String phone, String verifyCode) {
        VerifySMSCodeModel model = new VerifySMSCodeModel();
        model.setPhonePrefix(prefix);
        model.setUserPhone(phone);
        model.setSmsCode(verifyCode);

        HttpClient.request(mView.getNetTag(),new TypeToken<Response<String>>() {}.getType(),
                (request, response) -> mView.changePhoneVerifySMSCodeSuccess(response.getData()))
                .onFailure(failure -> {
                    if(failure == null){
                        return;
                    }
                    if(failure.getCode() == HttpFailure.RESULT_CODE_NEED_IMAGE_CODE || failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE){
                        mView.clearInputContent();
                        mView.showImageCodeDialog(failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE);
                    }
                })
                .showProgress(mView.getContext())
                .url("https://api.app.example/api-sso/api/security/verifySMS/changeUserPhone")
                .post(model);
    }

    private void dealSuccessData(Response<VerifySmsCodeVO> response,
                                 int type, String phone) {

        // A new user goes straight to SetLoginPasswordActivity flagged as a registration, with no
        // user-info check.
        if(response.getData().isNewUser()) {
            Intent intent = new Intent(mView.getContext(), SetLoginPasswordActivity.class);
            intent.putExtra("is_register",true);
            intent.putExtra("phone_num", phone);
            mView.getContext().startActivity(intent);
        }else {
            // 保存用户id和token
            SharedUtils.saveUserId(response.getData().getUserId());
            SharedUtils.saveToken(response.getData().getToken());

            // The home screen opens only from the checkUserInfo callback, so navigation waits for
            // that request. CLEAR_TASK with NEW_TASK removes the login screens from the back
            // stack.
            Utils.checkUserInfo(mView.getNetTag(), () -> {

                // Any exception while building or starting the home intent is caught and printed,
                // which leaves the current screen open.
                try {
                    Intent intent = new Intent(mView.getContext(), ModuleSelect.selectHomeActivity());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mView.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            });
        }
    }


        /**
         * Builds a type-1 event holding the MD5 of the Android ID and posts it to the ad event
         * endpoint. When a SIM is present it also adds an MD5 of the IMEI.
         */
        private void sendToHeadLine() {
        String androidId = AppUtils.getAndroidId(mView.getContext());
        String androidIdStr = AppUtils.md5(androidId);
        SendHeadLineDTO dto = new SendHeadLineDTO();
        dto.setAndroidid(androidIdStr);
        dto.setType(1);

        if (AppUtils.haveSim(mView.getContext())) {
            // The request is posted only from onGranted, so if READ_PHONE_STATE is refused, no
            // event is sent on this path.
            AndPermission.with(mView.getContext())
                    .runtime()
                    .permission("android.permission.READ_PHONE_STATE")
                    .onGranted(list -> {
                        String imeiStr = AppUtils.getIMEI(mView.getContext());
                        // An empty IMEI is sent as an empty string rather than as a hash.
                        if (!TextUtils.isEmpty(imeiStr)) {
                            imeiStr = AppUtils.md5(imeiStr);
                        } else {
                            imeiStr = "";
                        }
                        dto.setImei(imeiStr);
                        HttpClient.request(mView.getNetTag(), (request, response) -> {
                        }).url("https://api.app.example/api-ad-service/api/v2/ad/toutiao/event/android")
                                .post(dto);

                    }).start();
        } else {
            // Without a SIM, the permission prompt is skipped and the IMEI field is sent empty.
            dto.setImei("");
            HttpClient.request(mView.getNetTag(), (request, response) -> {
            }).url("https://api.app.example/api-ad-service/api/v2/ad/toutiao/event/android")
                    .post(dto);
        }
    }
}
