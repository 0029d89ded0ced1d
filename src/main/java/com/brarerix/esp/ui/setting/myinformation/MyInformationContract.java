/*
 * Pairs the profile screen with its presenter: httpRequest loads one user's experiences and hands
 * the result to the view's success.
 */
package com.brarerix.esp.ui.setting.myinformation;

import com.brarerix.esp.model.Result.ExperienceResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MyInformationContract {
    interface View extends BaseView {
        //请求成功
        void success(ExperienceResult result);
    }

    interface Presenter extends BasePresenter<View> {
        void httpRequest(String userId);
    }
}
