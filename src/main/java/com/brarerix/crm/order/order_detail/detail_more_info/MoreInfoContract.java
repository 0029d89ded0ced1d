/*
 * Pairs the order more-info view, which shows record counts for one order, with a presenter that
 * fetches those counts by order ID.
 */
package com.brarerix.crm.order.order_detail.detail_more_info;

import com.brarerix.crm.model.result.order.OrderMoreRecordNumVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MoreInfoContract {

    interface View extends BaseView {
        void setMoreNum(OrderMoreRecordNumVO numVO);
    }

    interface Presenter extends BasePresenter<View> {
        void getMoreNum(String orderId);
    }

}
