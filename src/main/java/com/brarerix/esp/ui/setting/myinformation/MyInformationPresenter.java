package com.brarerix.esp.ui.setting.myinformation;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * Presenter for the my-information screen; the activity calls httpRequest with the stored user id.
 */
public class MyInformationPresenter extends BasePresenterImpl<MyInformationContract.View> implements MyInformationContract.Presenter {

    @Override
    public void httpRequest(String userId) {
    }
}
