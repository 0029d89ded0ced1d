/*
 * Declares the detail screen's contract: the presenter loads a slip and confirms it, and the view
 * receives the loaded detail or the confirmation result.
 */
package com.brarerix.hrm.salary.pay_slip_detail;

import com.brarerix.hrm.salary.model.result.PaySlipDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PaySlipDetailContract {

    interface Presenter extends BasePresenter<PaySlipDetailContract.View> {
        void requestData(String userId, String paySlipId, boolean isShowProgress);
        /**
         * The activity passes its salary id from the response as calculateId, together with the
         * slip and user ids from the intent.
         */
        void sureSalary(String calculateId, String detailId, String userId);
    }

    interface View extends BaseView {
        void requestDataSuccess(PaySlipDetailVO payDetailVO);
        void sureSalarySuccess();
    }
}
