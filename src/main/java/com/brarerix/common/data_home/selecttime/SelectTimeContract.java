/*
 * Empty view and presenter interfaces that connect the date-range screen to its presenter.
 */
package com.brarerix.common.data_home.selecttime;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectTimeContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
