/*
 * Defines how the salary-data list screen and its presenter talk. The presenter takes the refresh
 * layout, a progress flag and a filled query object, and the view receives either the parsed page
 * or the failure.
 */
package com.brarerix.hrm.salary.salary_data;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.hrm.salary.model.request.SalaryDataListDTO;
import com.brarerix.hrm.salary.model.result.SalaryDataListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalaryDataContract {
    interface View extends BaseView{

        void requestDataSuccess(SalaryDataListVO salaryDataListVO);

        /**
         * SalaryDataActivity uses this to stop the refresh or load-more animation and to take back
         * a page number that was advanced too early.
         */
        void requestDataFailure(HttpFailure failure);
    }

    interface Presenter extends BasePresenter<View>{

        void requestData(SmartRefreshLayout refreshLayout, boolean isShowProgress, SalaryDataListDTO salaryDataListDTO);
    }
}
