/*
 * Defines how the registration screen and its presenter talk: the presenter loads agreement text
 * and requests SMS codes, and calls the view back to show styled agreement text or the image-code
 * dialog.
 */
package com.brarerix.common.login.register;

import android.text.SpannableString;

import com.brarerix.common.login.safe_auth_dialog.SafeAuthSuccessBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 功能描述
 * 注册契约类
 */
public class RegisterContract {

    interface View extends BaseView {
        void showAgreementText(SpannableString spannableString);

        /**
         * @Descreption 展示图片验证码弹窗
         */
        void showImageCodeDialog(boolean warnShow);
    }

    interface Presenter extends BasePresenter<View> {
        void requestAgreement();

        /**
         * pictureCode is empty on the first attempt and filled when resent from the image-code
         * dialog; safeAuthBean may still be null.
         */
        void requestAuthCode(String phoneCode, String phone, String pictureCode, SafeAuthSuccessBean safeAuthBean);
    }
}
