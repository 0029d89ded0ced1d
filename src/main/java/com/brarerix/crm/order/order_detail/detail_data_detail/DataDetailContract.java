/*
 * Empty view and presenter contracts for the order's data detail fragment, adding nothing to the
 * base MVP types.
 */
package com.brarerix.crm.order.order_detail.detail_data_detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DataDetailContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
