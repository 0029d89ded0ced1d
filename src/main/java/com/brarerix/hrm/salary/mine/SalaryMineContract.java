/*
 * Defines the pay slip view callback and the two presenter requests that feed it: the user's
 * latest slip, or the slip for a given month.
 */
package com.brarerix.hrm.salary.mine;

import com.brarerix.hrm.salary.model.result.PaySlipDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SalaryMineContract {
    interface View extends BaseView {
        void requestSuccess(PaySlipDataVO dataVO);
    }

    interface Presenter extends BasePresenter<View> {
        void requestLast(String userId);

        void requestSalary(String userId, String calMonth);
    }
}
