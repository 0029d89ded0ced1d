/*
 * Declares the view callbacks and presenter actions for password login; the presenter reports a
 * needed picture code, success or a wrong password back through the view.
 */
package com.brarerix.common.login.passwordlogin;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PassWordLoginContract {
    interface View extends BaseView {

        void setAuthCodeGraph(String url);

        void onSucceed();

        void passWordError();
    }

    interface Presenter extends BasePresenter<PassWordLoginContract.View> {
        // 密码登陆的点击
        void next(String prefix, String phoneNum, String passWord, String authCode);

        // 忘记密码
        void forgetPassWord();

        // 更换账号
        void changeAccountLogin(String prefix, String phoneNum);
    }
}
