/*
 * Declares both sides of the salary account screen: the Presenter sends the status query, the
 * paged list request and the calculation, and answers by calling the matching success or failure
 * method on the View. requestSalaryStateSuccess carries isShowLoading back unchanged, so the View
 * can tell whether the user asked for the calculation.
 */
package com.brarerix.hrm.salary.salary_account;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.hrm.salary.model.request.SalaryDataListDTO;
import com.brarerix.hrm.salary.model.result.SalaryDataListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalaryAccountContract {
    interface View extends BaseView {
        void requestSalaryStateSuccess(Integer salaryValue, boolean isShowLoading);

        // 请求列表数据
        void requestDataSuccess(SalaryDataListVO salaryDataListVO);
        void requestDataFailure(HttpFailure failure);

        // 计算薪资
        void calSalarySuccess();
        void calSalaryFailure(HttpFailure failure);
    }

    interface Presenter extends BasePresenter<View> {
        void requestSalaryState(String salaryId, boolean isShowLoading);

        // 请求个人薪资档案
        void requestData(SmartRefreshLayout refreshLayout, boolean isShowLoading, SalaryDataListDTO salaryDataListDTO);

        // 计算薪资
        void calSalary(String salaryId, String salaryGroupId);
    }
}
