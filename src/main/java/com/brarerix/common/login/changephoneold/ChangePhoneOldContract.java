/*
 * Pairs the old-phone screen with its presenter. querySmsCode sends the code request, setData
 * reports success with the server's SMS count, and setAuthCode asks for an image code.
 */
package com.brarerix.common.login.changephoneold;

import com.brarerix.common.model.request.RequestSMSCodeModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class ChangePhoneOldContract {
    interface View extends BaseView {
        void setData(int smsCodeNum, String phonePrefix, String userPhone);
        /**
         * showErrTips is true when the server returned code 10004.
         */
        void setAuthCode(boolean showErrTips);
    }

    interface Presenter extends BasePresenter<View> {
        void querySmsCode(RequestSMSCodeModel view);
    }
}
