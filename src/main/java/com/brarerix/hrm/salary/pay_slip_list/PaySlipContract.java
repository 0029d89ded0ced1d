/*
 * Declares the list screen's contract: the presenter fetches one page of pay slips described by a
 * request DTO, and the view receives that page.
 */
package com.brarerix.hrm.salary.pay_slip_list;

import com.brarerix.hrm.salary.model.request.SalaryListDTO;
import com.brarerix.hrm.salary.model.result.PaySlipListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaySlipContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * The refresh layout travels with the request so the presenter can pass it to the network
         * call together with the page parameters.
         */
        void requestData(SmartRefreshLayout refreshLayout, boolean isShowProgress,
                         SalaryListDTO salaryListDTO);
    }

    interface View extends BaseView {
        void requestDataSuccess(PaySlipListVO vo);
    }
}
