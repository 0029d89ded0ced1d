/*
 * Pairs the select-order screen with its presenter: the view asks the presenter to post a list
 * query and gets back either the parsed result or a failure signal.
 */
package com.brarerix.crm.product.product_filter_select_order;

import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ProductFilterSelectOrderContract {
    interface View extends BaseView {
        void requestListSuccess(OrderManageListVO vo);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<ProductFilterSelectOrderContract.View> {
        void requestList(boolean progress, OrderManageListDTO dto);
    }
}
