/*
 * Pairs the linked-order screen with its presenter: the presenter takes a query and reports back
 * through the success or failure callback.
 */
package com.brarerix.crm.product.product_connect_order;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 关联订单
 */
public class ProductConnectOrderContract {

    interface View extends BaseView {

        void requestListSuccess(ProductConnectOrderVO result);

        void requestListFailure();

    }

    interface Presenter extends BasePresenter<View> {


        void requestList(boolean isLoading ,ProductConnectOrderDTO dto );
    }

}
