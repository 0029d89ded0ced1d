/*
 * Links the forget-password screen and presenter: clickNext sends the SMS request, and the view
 * answers with setData or setAuthCode.
 */
package com.brarerix.common.login.forgetpassword;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ForgetPassWordContract {
    interface Presenter extends BasePresenter<View> {
        void clickNext(String prefix, String phoneNum, String imageCode);
    }

    interface View extends BaseView {
        void setData(String prefix, String phoneNum);

        void setAuthCode(boolean isShow);
    }
}
