/*
 * Declares the view and presenter contracts for the order detail screen: the presenter issues four
 * requests (admin check, order detail, order money data, delete), and the view receives each
 * success through a matching callback, plus a failure callback for delete.
 */
package com.brarerix.crm.order.order_detail;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.crm.model.request.order.DeleteOrderDTO;
import com.brarerix.crm.model.result.order.OrderDetailVO;
import com.brarerix.crm.model.result.order.OrderMoneyVo;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class OrderDetailContract {
    interface View extends BaseView {
        void requestIsMasterSuccess(boolean isMaster);

        void requestDetailSuccess(OrderDetailVO result);

        void requestDetailMoneySuccess(OrderMoneyVo orderMoneyVo);

        void deleteOrderSuccess();

        void deleteOrderFailure(HttpFailure failure);

    }

    interface Presenter extends BasePresenter<View> {
        void requestIsMaster();

        void requestDetail(String orderId);

        void requestDetailMoney(String orderId);

        void deleteOrder(DeleteOrderDTO deleteOrderDTO);
    }
}
