/*
 * Pairs the list screen's callbacks with the presenter's single request method. isRefresh goes out
 * with the request and comes back unchanged in the success callback, so the view knows whether to
 * clear its rows first.
 */
package com.brarerix.crm.record.pending_payment;

import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.PendingPaymentRecordVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PendingPaymentContract {
    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, PendingPaymentRecordVO vo);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * sourceCode is passed through so that the presenter can pick the endpoint.
         */
        void requestList(boolean isRefresh, boolean showProgress, AddRecordDTO dto,int sourceCode);

    }
}
