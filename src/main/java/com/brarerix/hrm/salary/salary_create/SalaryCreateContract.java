/*
 * Declares how the salary-calculation screen and its presenter talk: the presenter fetches a
 * salary's status by id and hands the result to the view.
 */
package com.brarerix.hrm.salary.salary_create;

import com.brarerix.hrm.salary.model.result.SalaryStateVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SalaryCreateContract {
    interface View extends BaseView {

        void requestDataSuccess(SalaryStateVO salaryStateVO);
    }

    interface Presenter extends BasePresenter<View> {

        void requestData(String salayId);
    }
}
