/*
 * Network side of the master-admin change. One call requests an SMS code of type
 * CHANGE_MASTER_ADMIN, and the other posts the entered code to a verify endpoint whose path ends
 * with the team id. Both turn image-code failures into a captcha dialog that warns only for a
 * wrong code. The check call also clears the input on any failure, and on success passes the
 * response string to replaceMasterAdmin.
 */
package com.brarerix.common.login.input_verify_code2;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.login.model.request.ChangeMasterAdminCheckoutSmsCodeDTO;
import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.common.model.request.RequestSMSCodeModel;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class InputVerifyPresenter2 extends BasePresenterImpl<InputVerifyContract2.View> implements InputVerifyContract2.Presenter {


    @Override
    public void replaceMasterAdminSendSMSCode(String prefix, String phone, String verifyCode, String companyId, SafeAuthSuccessBean bean) {
        RequestSMSCodeModel model = new RequestSMSCodeModel();
        model.setPhonePrefix(prefix);
        model.setUserPhone(phone);
        model.setSmsType("CHANGE_MASTER_ADMIN");
        model.setNcParamDTO(bean);
        // The picture code is empty unless this send comes from the captcha dialog.
        model.setPictureCode(verifyCode);
        HttpClient.request(mView.getNetTag())
                .url("https://api.app.example/api-sso/api/captcha/sendSMSCode")
                .onSuccess((request, response) -> mView.sendSMSCodeSuccess())
                .onFailure(failure -> {
                    if(failure == null){
                        return;
                    }
                    if(failure.getCode() == HttpFailure.RESULT_CODE_NEED_IMAGE_CODE || failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE){
                        mView.showImageCodeDialog(failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE);
                    }
                })
                .showProgress(mView.getContext())
                .post(model);
    }

    @Override
    public void replaceMasterAdminCheckoutSMSCode(String companyId, String prefix, String phone, String verification, int type) {

        // The body carries prefix, phone and code, while the team id goes into the URL path.
        ChangeMasterAdminCheckoutSmsCodeDTO dto = new ChangeMasterAdminCheckoutSmsCodeDTO();
        dto.setPhonePrefix(prefix);
        dto.setUserPhone(phone);
        dto.setSmsCode(verification);

        HttpClient.request(mView.getNetTag(),new TypeToken<Response<String>>() {}.getType(),
                (request, response) -> mView.replaceMasterAdmin(response.getData()))
                .onFailure(failure -> {
                    // Clearing runs before the null check, so the input is emptied on every
                    // failure, including a null one.
                    mView.clearInputContent();

                    if(failure == null){
                        return;
                    }
                    if(failure.getCode() == HttpFailure.RESULT_CODE_NEED_IMAGE_CODE || failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE){
                        mView.showImageCodeDialog(failure.getCode() == HttpFailure.RESULT_CODE_ERROR_IMAGE_CODE);
                    }
                })
                .url("https://api.app.example/api-sso/api/security/verifySMS/changeTeamMasterAdmin/" + companyId)
                .showProgress(mView.getContext())
                .post(dto);
    }

}
