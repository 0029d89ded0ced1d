/*
 * Declares the empty view and presenter interfaces that pair the tab screen with its presenter.
 */
package com.belmetec.esp.depend.government.depend_setting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DependSettingContract {
    interface View extends BaseView {


    }

    interface Presenter extends BasePresenter<DependSettingContract.View> {
    }
}
