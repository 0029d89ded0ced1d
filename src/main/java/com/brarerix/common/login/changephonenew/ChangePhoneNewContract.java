/*
 * Defines the view/presenter pair for the new-phone screen. The presenter sends SMS codes and
 * submits the change, and it reports back only through the three view callbacks.
 */
package com.brarerix.common.login.changephonenew;

import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.common.model.request.ReplaceNewPhoneBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class ChangePhoneNewContract {
    interface View extends BaseView {
        /**
         * 验证码发送成功
         */
        void sendSMSCodeSuccess();

        /**
         * The flag is true when the server rejected an entered image code, and false when an image
         * code is merely required.
         */
        void showImageCodeDialog(boolean isWarnTextShow);

        void checkNewPhoneSuccess();

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 请求发送短息验证码
         *
         * @param countryCode 国家编码
         * @param phoneNum    手机号
         * @param authCode    图形验证码
         * @param ncParamDTO  安全验证对象
         */
        void requestSMSCode(String countryCode, String phoneNum, String authCode, SafeAuthSuccessBean ncParamDTO);

        /**
         * The only result callback for this call is View.checkNewPhoneSuccess.
         */
        void checkNewPhone(ReplaceNewPhoneBean newPhone);
    }
}
