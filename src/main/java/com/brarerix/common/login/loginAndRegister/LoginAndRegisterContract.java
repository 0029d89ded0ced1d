/*
 * Declares the MVP pair for the entry screen: an empty View contract, and a Presenter with
 * register, login, device-info upload and event-report actions.
 */
package com.brarerix.common.login.loginAndRegister;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class LoginAndRegisterContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Description: 点击注册
         */
        void clickRegister();

        /**
         * Description: 点击登录
         */
        void clickLogin();

        /**
         * Description: 应用下载页短链
         */
        void appDownloadingShortLink();

        /**
         * Description: 发送唯一id给头条
         */
        void sendHeadLineLink();
    }
}
