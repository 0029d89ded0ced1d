/*
 * Declares the two sides of the purchase-detail screen: the requests the presenter makes, and the
 * view callbacks that receive order details and the unused-order check result.
 */
package com.brarerix.common.market.purchase.detail;

import com.brarerix.common.model.result.PurchaseDetailResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PurchaseDetailsContract {

    /**
     * The presenter uses selectOrderDetailData for results from both of its lookup methods.
     */
    interface View extends BaseView {
        void selectOrderDetailData(PurchaseDetailResult data);

        void selectOrderStatusSuccess(Boolean aBoolean);
    }

    interface Presenter extends BasePresenter<View> {
        void selectOrderDetailData(String orderId);

        void queryOrderByNO(String orderNum);

        void selectOrderStatusIsTwo();
    }
}
