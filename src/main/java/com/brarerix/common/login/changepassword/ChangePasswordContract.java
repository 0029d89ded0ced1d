/*
 * Links the change-password screen to its presenter, which submits the encrypted request and calls
 * updateNewPassword with the reply data on success.
 */
package com.brarerix.common.login.changepassword;

import com.brarerix.common.model.request.PassWordLoginDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class ChangePasswordContract {
    interface View extends BaseView {
        void updateNewPassword(Object reponse);
    }

    interface Presenter extends BasePresenter<View> {
        void requestChangePassword(PassWordLoginDTO passWordLoginDTO);
    }
}
