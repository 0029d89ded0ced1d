/*
 * Pairs the refund list view with its presenter; unlike the order list contract, the view has only
 * a success callback, which carries back the refresh flag.
 */
package com.brarerix.crm.common.mine_order_refund_fragment;

import com.brarerix.crm.model.result.refund.RefundManageListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MyOrderRefundListContract {
    interface View extends BaseView {
        void requestListSuccess(boolean refresh, RefundManageListVO vo);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean refresh, OrderRefundListDTO dto);
    }
}
