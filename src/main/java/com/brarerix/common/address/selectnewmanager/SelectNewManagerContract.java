/*
 * Pairs the new-administrator view and presenter: replaceMasterAdmin on the presenter sends the
 * request, and the view's replaceMasterAdmin is called with the server's data.
 */
package com.brarerix.common.address.selectnewmanager;

import com.brarerix.common.model.request.ReplaceMasterAdminRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class SelectNewManagerContract {
    interface View extends BaseView {
        void replaceMasterAdmin(Object objects);
    }

    interface Presenter extends BasePresenter<SelectNewManagerContract.View> {

        void replaceMasterAdmin(ReplaceMasterAdminRequest replaceMasterAdminRequest);
    }
}
