/*
 * Pairs the order selection screen with its presenter. The presenter's requestList posts a page
 * request, and the view's requestListSuccess receives the decoded page with isRefresh passed back
 * unchanged.
 */
package com.brarerix.crm.payment_manage.select_order_with_plan;

import com.brarerix.crm.model.request.order.OrderListByConsumerIdDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectOrderWithPlanContract {

    interface View extends BaseView{
        void requestListSuccess(boolean isRefresh, OrderListWithPlanVO result);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout smartRefreshLayout, boolean isRefresh, boolean isShowProgress, OrderListByConsumerIdDTO topDTO);
    }
}
