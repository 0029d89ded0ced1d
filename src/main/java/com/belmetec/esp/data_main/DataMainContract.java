/*
 * Declares empty MVP view and presenter contracts for the data screen's activity and presenter.
 */
package com.belmetec.esp.data_main;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DataMainContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }

}
