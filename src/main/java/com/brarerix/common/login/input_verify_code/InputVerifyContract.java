/*
 * Defines the SMS code exchange: the presenter resends codes, optionally with a picture code and
 * safe-auth result, and verifies them either by type or through the change-phone check. The view
 * responds to resend success, picture-code demands, input clearing and change-phone success.
 */
package com.brarerix.common.login.input_verify_code;

import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class InputVerifyContract {
    interface Presenter extends BasePresenter<View> {
        void requestSMSCode(String prefix, String phoneNo, String imageCode, int type, SafeAuthSuccessBean safeAuthBean);
        void verifySMSCode(String prefix, String phoneNo, String smsCode, int type);
        void changePhoneVerifySMSCode(String prefix, String phoneNo, String smsCode);
    }

    interface View extends BaseView {
        void sendSMSCodeSuccess();

        void showImageCodeDialog(boolean isShow);

        void clearInputContent();

        void changePhoneVerifySMSCodeSuccess(String content);
    }
}
