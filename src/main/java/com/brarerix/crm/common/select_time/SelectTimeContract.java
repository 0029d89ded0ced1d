/*
 * Declares empty view and presenter contracts that pair the date-range screen with its presenter.
 */
package com.brarerix.crm.common.select_time;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectTimeContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
