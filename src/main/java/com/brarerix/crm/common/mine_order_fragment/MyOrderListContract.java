/*
 * Pairs the order list screen's view with its presenter; the refresh flag given to requestList
 * comes back in requestListSuccess and tells the view whether to replace or append rows.
 */
package com.brarerix.crm.common.mine_order_fragment;

import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MyOrderListContract {
    interface View extends BaseView {
        void requestListSuccess(boolean refresh, OrderManageListVO vo);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean refresh, boolean showProgress, OrderManageListDTO dto);
    }
}
