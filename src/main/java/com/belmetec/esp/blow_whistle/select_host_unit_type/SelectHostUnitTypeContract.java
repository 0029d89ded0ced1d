/*
 * Empty presenter and view interfaces that connect the type selection screen to the MVP base
 * classes.
 */
package com.belmetec.esp.blow_whistle.select_host_unit_type;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectHostUnitTypeContract {
    interface Presenter extends BasePresenter<View> {}

    interface View extends BaseView {}
}
