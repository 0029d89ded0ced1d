/*
 * Declares the detail screen's MVP contract: the presenter exposes the admin check, the detail
 * load and the void request, and reports each success back through the matching View callback.
 */
package com.brarerix.crm.payment_manage.payment_manage_detail;

import com.brarerix.crm.model.result.payment_manage.PaymentManageDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PaymentManageDetailContract {

    interface View extends BaseView {
        void requestIsMasterSuccess(boolean isMaster);
        void requestDetailSuccess(PaymentManageDetailVO bean);
        void deleteRecordSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestIsMaster();
        void requestDetail(String recordId);
        void deleteRecord(String recordId);
    }
}
