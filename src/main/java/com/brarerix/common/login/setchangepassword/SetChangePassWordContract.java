/*
 * Defines the set-password MVP pair: the presenter sends the encrypted DTO through next, and the
 * view receives exactly one success or failure callback.
 */
package com.brarerix.common.login.setchangepassword;

import com.brarerix.common.model.request.PassWordLoginDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SetChangePassWordContract {
    interface View extends BaseView {
        void setPasswordSuccess();

        void setPasswordFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void next(PassWordLoginDTO bean);
    }
}
