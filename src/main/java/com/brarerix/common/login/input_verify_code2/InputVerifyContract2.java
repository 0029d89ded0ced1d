/*
 * Contract between InputVerifyActivity2 and InputVerifyPresenter2. The view receives send success,
 * input clearing, captcha prompts and the admin-change result, and the presenter sends and checks
 * SMS codes for a team master-admin change.
 */
package com.brarerix.common.login.input_verify_code2;

import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class InputVerifyContract2 {

    interface View extends BaseView {
        void sendSMSCodeSuccess();
        void clearInputContent();

        void showImageCodeDialog(boolean isShowWarn);

        void replaceMasterAdmin(String content);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * verifyCode is the picture captcha text, empty when no captcha has been solved.
         */
        void replaceMasterAdminSendSMSCode(String prefix, String phone, String verifyCode, String companyId, SafeAuthSuccessBean bean);

        void replaceMasterAdminCheckoutSMSCode(String companyId, String prefix, String phone, String verification, int type);
    }
}
