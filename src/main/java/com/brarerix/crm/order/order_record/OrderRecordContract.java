/*
 * Declares the calls between the order record screen and its presenter. The activity calls
 * requestList, and the presenter reports back through requestListSuccess or requestListFailure.
 */
package com.brarerix.crm.order.order_record;

import com.brarerix.crm.model.request.order.OrderRecordListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class OrderRecordContract {
    interface View extends BaseView {
        /**
         * refresh echoes the flag given to requestList, so the view knows whether to replace or
         * append. vo may be null.
         */
        void requestListSuccess(boolean refresh, OrderManageListVO vo);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean refresh, boolean showProgress, OrderRecordListDTO dto);
    }
}
