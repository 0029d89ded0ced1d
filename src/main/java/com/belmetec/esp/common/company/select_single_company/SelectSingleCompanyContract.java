/*
 * Declares the contract between the single-company screen and its presenter. Each of the two
 * presenter requests reports back through its own success callback, and both requests share one
 * failure callback.
 */
package com.belmetec.esp.common.company.select_single_company;

import com.belmetec.esp.common.request_model.MineCompanyDTO;
import com.belmetec.esp.common.result_model.MineCompanyListVO;
import com.belmetec.esp.common.select_company.SelectManyCompanyDTO;
import com.belmetec.esp.common.select_company.SelectManyCompanyVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectSingleCompanyContract {
    interface View extends BaseView {
        void requestListSuccess(SelectManyCompanyVO vo);

        void requestMineCompanyListSuccess(MineCompanyListVO vo);

        /**
         * Called for a failure of either request, so the view cannot tell which endpoint failed.
         */
        void requestListFailure();

    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SelectManyCompanyDTO dto, SmartRefreshLayout refreshLayout, boolean isShowDialog);

        void requestMineCompanyList(MineCompanyDTO dto, SmartRefreshLayout refreshLayout, boolean isShowDialog);
    }

}
