/*
 * Pairs the presenter's password query with the view callback that receives its answer, true when
 * the password is blank.
 */
package com.brarerix.common.accountsecurity;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 账户安全
 */
class AccountSecurityContract {
    interface Presenter extends BasePresenter<View> {
        //查询是否设置密码
        void queryHavePassword();
    }

    interface View extends BaseView {
        //查询是否设置密码结果返回
        void queryHavePassword(boolean isBlankPwd);
    }
}
