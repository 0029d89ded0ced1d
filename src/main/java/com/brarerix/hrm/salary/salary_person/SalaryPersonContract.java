/*
 * Pairs the salary-person screen with its presenter. The presenter starts four requests: detail,
 * group members, add and edit. The view receives one success callback for each.
 */
package com.brarerix.hrm.salary.salary_person;

import com.brarerix.hrm.salary.model.request.AddSalaryDTO;
import com.brarerix.hrm.salary.model.request.EditSalaryDTO;
import com.brarerix.hrm.salary.model.result.SalaryDetailVO;
import com.brarerix.hrm.salary.model.result.SalaryPersonDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SalaryPersonContract {

    interface View extends BaseView {
        void requestDetailSuccess(SalaryDetailVO vo);

        void requestPersonDataSuccess(SalaryPersonDataVO vo);

        void addSalarySuccess(String salaryId);

        void editSalarySuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestDetail(String salaryId);

        void requestPersonData(String groupId);

        void addSalary(AddSalaryDTO body);

        void editSalary(EditSalaryDTO body);
    }
}
