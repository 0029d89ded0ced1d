/*
 * Declares view and presenter interfaces for the change-manager screen, and neither adds any
 * methods.
 */
package com.brarerix.common.address.changemanger;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class ChangeManagerContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }

}
