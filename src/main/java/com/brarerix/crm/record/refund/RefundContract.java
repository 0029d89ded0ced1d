/*
 * Pairs the refund list view, which receives either a parsed page with a refresh flag or a failure
 * signal, with the presenter call that starts one list request.
 */
package com.brarerix.crm.record.refund;

import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.RefundRecordVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class RefundContract {
    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, RefundRecordVO bean);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean showProgress, AddRecordDTO addRecordDTO, int sourceCode);
    }
}
