/*
 * Declares the two sides of the order list screen: the presenter takes the query with refresh and
 * progress flags, and the view gets either the parsed result with the same refresh flag or a bare
 * failure call.
 */
package com.brarerix.crm.order.sale_target_connect_order;

import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SaleTargetConnectOrderContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean showProgress, OrderManageListDTO orderManageListDTO);
    }

    interface View extends BaseView {
        /**
         * isRefresh is passed back unchanged so the view knows whether to replace or append.
         */
        void requestListSuccess(boolean isRefresh, OrderManageListVO orderManageListVO);

        void requestListFailure();
    }
}
