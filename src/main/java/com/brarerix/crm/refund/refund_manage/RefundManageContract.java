/*
 * Pairs the refund list screen with its presenter. requestList takes a page-1 flag, a dialog flag
 * and the query DTO, and the view is answered through requestListSuccess with that same flag or
 * through requestListFailure.
 */
package com.brarerix.crm.refund.refund_manage;

import com.brarerix.crm.model.request.refund.RefundManageListDTO;
import com.brarerix.crm.model.result.refund.RefundManageListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class RefundManageContract {

    interface View extends BaseView {
        /**
         * isRefresh echoes the flag given to requestList. The value object may be null.
         */
        void requestListSuccess(boolean isRefresh, RefundManageListVO manageListVO);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<RefundManageContract.View> {
        void requestList(boolean isRefresh, boolean showDialog, RefundManageListDTO dto);
    }
}
