/*
 * Declares the salary-list screen's view and presenter. Unlike the salary-group contract, the view
 * here has only a success callback.
 */
package com.brarerix.hrm.salary.salary_list;

import com.brarerix.hrm.salary.model.request.SalaryListDTO;
import com.brarerix.hrm.salary.model.result.SalaryListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalaryListContract {
    interface View extends BaseView{
        void requestDataSuccess(SalaryListVO vo);
    }
    interface Presenter extends BasePresenter<SalaryListContract.View> {
        void requestData(SmartRefreshLayout refreshLayout, boolean isShowProgress, SalaryListDTO salaryListDTO);
    }
}
