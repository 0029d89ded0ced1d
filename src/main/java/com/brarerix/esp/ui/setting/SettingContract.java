/*
 * Pairs the settings view, which is told when logout succeeds, with a presenter that performs the
 * logout request.
 */
package com.brarerix.esp.ui.setting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SettingContract {
    interface View extends BaseView {
        void requestLogoutSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestLogout();
    }
}
