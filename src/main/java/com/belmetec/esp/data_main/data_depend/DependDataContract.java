/*
 * Declares empty MVP view and presenter contracts for this package, extending only the base
 * interfaces.
 */
package com.belmetec.esp.data_main.data_depend;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DependDataContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }

}
