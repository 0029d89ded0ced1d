/*
 * Declares the two sides of the payee list screen: the presenter takes the refresh layout, a
 * loading flag and the query DTO, and it reports back through either a success callback carrying
 * the page result or a failure callback.
 */
package com.brarerix.hrm.salary.salary_payee;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.hrm.salary.model.request.SalaryPayeeDTO;
import com.brarerix.hrm.salary.model.result.SalaryDataListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalaryPayeeContract {

    interface View extends BaseView {

        void requestDataSuccess(SalaryDataListVO vo);

        void requestDataFailure(HttpFailure failure);
    }

    interface Presenter extends BasePresenter<View> {

        void requestData(SmartRefreshLayout refreshLayout,
                         boolean isShowLoading,
                         SalaryPayeeDTO salaryPayeeDTO);
    }
}
