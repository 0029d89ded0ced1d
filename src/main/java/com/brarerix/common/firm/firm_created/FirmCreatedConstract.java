/*
 * Declares the empty View and Presenter contracts that link the created-firms activity and
 * presenter.
 */
package com.brarerix.common.firm.firm_created;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FirmCreatedConstract {

    interface View extends BaseView {}

    interface Presenter extends BasePresenter<View> {}
}
