package com.brarerix.common.login.loginfirst;

import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class LoginFirstContract {
    interface View extends BaseView {
        /**
         * Called when the SMS request succeeds, with the count from the response and the prefix
         * and phone that were sent.
         */
        void setData(int smsCode, String prefix, String phoneNum);

        /**
         * isShow sets whether the picture-code dialog shows its warning text.
         */
        void setAuthCode(boolean isShow);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 点击下一步
         *
         * @param strPrefix     区域码 前缀
         * @param strPhoneNum   手机号
         * @param authCode      图片验证码
         * @param safeAuthParam 滑动验证码 参数
         */
        void clickNext(String strPrefix, String strPhoneNum, String authCode, SafeAuthSuccessBean safeAuthParam);

        void clickArea();
    }
}
