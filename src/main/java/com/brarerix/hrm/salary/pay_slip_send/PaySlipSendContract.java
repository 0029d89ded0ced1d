/*
 * Defines the two sides of the pay-slip-send screen: the activity calls the Presenter operations,
 * and the presenter answers through the View callbacks. Each operation has its own success
 * callback. Only the list query has a failure callback.
 */
package com.brarerix.hrm.salary.pay_slip_send;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.hrm.salary.model.request.PaySlipSendDTO;
import com.brarerix.hrm.salary.model.result.PaySlipSendDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaySlipSendContract {
    interface View extends BaseView {
        void requestDataSuccess(PaySlipSendDataVO dataVO);

        /**
         * Lets the view end a refresh or roll back its page number when the list query fails.
         */
        void requestDataFailure(HttpFailure httpFailure);

        void sendAllPaySlipSuccess();

        void sendPaySlipSuccess();

        void withdrawPaySlipSuccess();

        void sendRemindCheckSuccess();

        void sendRemindConfirmSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * ptrFrameLayout is the screen's refresh layout; the implementation forwards it to the
         * HTTP post call.
         */
        void requestData(SmartRefreshLayout ptrFrameLayout, boolean showProgress, PaySlipSendDTO dto);

        void sendAllPaySlip(String salaryId);

        void sendPaySlip(String salaryId, String id, String userId);

        /**
         * Withdrawal takes only the row id, while sending also needs the sheet and user ids.
         */
        void withdrawPaySlip(String id);

        void sendRemindCheck(String salaryId);

        void sendRemindConfirm(String salaryId);
    }
}
