/*
 * Pairs the order list screen with its presenter: the presenter takes list queries and type
 * lookups, and the view receives their results.
 */
package com.brarerix.crm.order.order_manage;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * 订单管理-订单列表
 */

public class OrderManageContract {
    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, OrderManageListVO response);
        void requestListFailure();

        /**
         * The code passed to queryAllType is handed back here, so the view can tell which type
         * list arrived.
         */
        void queryTypeListSuccess(String type, List<TypeModel> typeModels);
    }

    interface Presenter extends BasePresenter<OrderManageContract.View> {
        void requestList(boolean isRefresh, boolean isShowProgress, OrderManageListDTO requestParams);
        void queryAllType(String type);
    }
}
