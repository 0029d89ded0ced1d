/*
 * Defines the login screen's MVP contract. The presenter takes the prefix, the number and the auth
 * input. It answers through setData when an SMS code is sent, or setAuthCode when an image code is
 * required.
 */
package com.brarerix.common.login.login;

import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class LoginContract {
    interface View extends BaseView {
        void setData(int smsCodeNum, String areaCode, String phoneNum);

        void setAuthCode();
    }

    interface Presenter extends BasePresenter<View> {
        void clickAreaCode();

        void clickNext(String areaCode, String phoneNum, String authCode, SafeAuthSuccessBean bean);

        void pullIcon();

        void passWordLogin(String areaCode, String phoneNum, String userLogo);
    }
}
