/*
 * Pairs the fixed-salary screen with its presenter, which loads a user's salary data and saves a
 * SalaryFixedDTO. The view gets the loaded data and a call once the save succeeds.
 */
package com.brarerix.hrm.salary.salary_fixed;

import com.brarerix.hrm.salary.model.request.SalaryFixedDTO;
import com.brarerix.hrm.salary.model.result.SalaryFixedDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SalaryFixedContract {
    interface View extends BaseView {
        void requestDataSuccess(SalaryFixedDataVO data);

        void saveDataSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(String userId);

        void saveData(SalaryFixedDTO dto);
    }
}
