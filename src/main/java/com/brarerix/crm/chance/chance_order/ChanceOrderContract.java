/*
 * Defines the two sides of the chance order list screen: the presenter loads one page of orders
 * from a filter DTO, and the view receives either a page or a failure.
 */
package com.brarerix.crm.chance.chance_order;

import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ChanceOrderContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(boolean loadMore, boolean showloading, OrderManageListDTO orderManageListDTO);
    }

    interface View extends BaseView {
        void onSuccess(boolean refresh, OrderManageListVO result);

        void onFailure();
    }
}
