/*
 * Pairs the salary detail screen with its presenter: the presenter requests by user id, and the
 * view receives that user's fixed-salary data.
 */
package com.brarerix.hrm.salary.salary_detail;

import com.brarerix.hrm.salary.model.result.SalaryFixedDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SalaryDetailContract {
    interface View extends BaseView {
        void requestDataSuccess(SalaryFixedDataVO data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(String userId);
    }
}
