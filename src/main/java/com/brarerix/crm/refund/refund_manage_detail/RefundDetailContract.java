/*
 * Declares the detail screen contract: the presenter loads or deletes a refund by id and reports
 * back through requestDetailSuccess or deleteSuccess.
 */
package com.brarerix.crm.refund.refund_manage_detail;

import com.brarerix.crm.model.result.refund.RefundDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class RefundDetailContract {
    interface View extends BaseView {
        void requestDetailSuccess(RefundDetailVO result);

        void deleteSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestDetail(String refundManageId);

        void deleteRefund(String refundId);
    }
}
