/*
 * Declares both sides of the password login screen: the view shows results and the dialogs the
 * presenter asks for, and the presenter sends the login and SMS-code requests and opens password
 * recovery.
 */
package com.brarerix.common.login.passwordloginfirst;

import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.common.model.request.PassWordLoginDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PassWordLoginFirstContract {

    interface View extends BaseView {
        void onSucceed();
        void setAuthCodeGraph(boolean isWarn);
        void showSafeAuthDialog();
        void setAuthCode(boolean isWarn);
        void setData(int smsCodeNum, String areaCode, String phoneNum);
    }

    interface Presenter extends BasePresenter<View> {
        void requestPasswordLogin(PassWordLoginDTO passWordLoginDTO, String phoneNum);
        void forgetPassWord();
        void clickNext(String areaCode, String phoneNum, String picCode, SafeAuthSuccessBean safeAuthBean);
    }

}
