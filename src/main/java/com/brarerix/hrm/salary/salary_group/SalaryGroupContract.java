/*
 * Declares both sides of the salary-group screen: the presenter takes the refresh layout, a
 * progress flag and the page request, and it reports back to the view through a success or a
 * failure callback.
 */
package com.brarerix.hrm.salary.salary_group;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.hrm.salary.model.request.SalaryGroupDTO;
import com.brarerix.hrm.salary.model.result.SalaryGroupDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalaryGroupContract {
    interface View extends BaseView{
        void requestDataSuccess(SalaryGroupDataVO vo);
        void requestDataFailure(HttpFailure failure);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(SmartRefreshLayout refreshLayout, boolean isShowProgress, SalaryGroupDTO salaryGroupDTO);
    }
}
