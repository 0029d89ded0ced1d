/*
 * Declares empty view and presenter contracts that pair the management fragment with its
 * presenter.
 */
package com.brarerix.hrm.capacity_performance.fragment.management;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ManagementContract {

    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }
}
