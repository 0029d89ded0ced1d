/*
 * Pairs the order record presenter and view: the view asks for one page, and the presenter answers
 * with onSuccess or onFailure.
 */
package com.brarerix.crm.chance.order_record;

import com.brarerix.crm.chance.model.request.OrderListRequest;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 契约
 */
public class OrderRecordContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * isRefresh is handed back in onSuccess to decide whether the list is replaced. waitDiag
         * only controls the progress dialog.
         */
        void requestList(boolean isRefresh,boolean waitDiag, OrderListRequest request);
    }

    interface View extends BaseView {

        void onSuccess(boolean isRefresh, OrderManageListVO result);

        void onFailure();

    }
}
