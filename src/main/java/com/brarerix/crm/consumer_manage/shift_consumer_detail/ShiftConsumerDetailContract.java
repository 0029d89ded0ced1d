/*
 * Empty view and presenter contracts for the transfer detail screen, which needs nothing beyond
 * the MVP base types.
 */
package com.brarerix.crm.consumer_manage.shift_consumer_detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ShiftConsumerDetailContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
