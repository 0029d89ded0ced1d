/*
 * Declares both sides of the refund-record screen: the presenter takes a list query with refresh
 * and progress flags, and the view receives either the decoded page, with the refresh flag passed
 * back, or a failure signal with no details.
 */
package com.brarerix.crm.refund.refund_record;

import com.brarerix.crm.model.request.refund.RefundManageListDTO;
import com.brarerix.crm.model.result.refund.RefundManageListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class RefundRecordContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean showProgress, RefundManageListDTO refundRecordListDTO);
    }

    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, RefundManageListVO vo);

        void requestListFailure();
    }
}
