/*
 * Pairs the order-selection screen with its presenter. The presenter gets the refresh layout, a
 * refresh flag, a progress flag and the filter DTO. The view receives the refresh flag back with
 * the parsed page, so it knows whether to replace or append.
 */
package com.brarerix.crm.payment_plan.select_order_without_plan;

import com.brarerix.crm.model.request.order.OrderListByConsumerIdDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectOrderWithoutPlanContract {

    interface View extends BaseView {
        void requestListSuccess(boolean refresh, OrderManageListVO orderManageListVO);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The refresh flag is not used in the request; it is passed back to requestListSuccess to
         * choose between clearing and appending.
         */
        void requestList(SmartRefreshLayout refreshLayout, boolean refresh, boolean showProgress, OrderListByConsumerIdDTO orderListByConsumerIdDTO);
    }

}
