/*
 * Contract between the cost picker screen and its presenter: the presenter loads one page of costs
 * and hands it back through requestListSuccess.
 */
package com.brarerix.crm.reimburse.select_cost_multiple;

import com.brarerix.crm.common.mine_order_cost_fragment.OrderCostListDTO;
import com.brarerix.crm.cost.model.result.CostListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectMyCostContract {

    interface View extends BaseView {

        /**
         * clear is the flag the caller passed to requestList; true means this page replaces the
         * shown list.
         */
        void requestListSuccess(boolean clear, CostListResult result);
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(SmartRefreshLayout refreshLayout, boolean clear, boolean showProgress, OrderCostListDTO dto);
    }
}
