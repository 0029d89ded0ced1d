/*
 * Defines the MVP pair for the contract list. The view receives a page of contracts, and the
 * presenter fetches it.
 */
package com.brarerix.hrm.labor_relation_manager.contract_manager;

import com.brarerix.hrm.model.PageStaffContractDTO;
import com.brarerix.hrm.model.PageUtilOfStaffContractVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContractManagerContract {
    public interface View extends BaseView {
        void requestListSuccess(PageUtilOfStaffContractVO resultsBean);
    }

    /**
     * The presenter interface is package-private, while View is public.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * The refresh layout, the dialog flag and the request body are passed through to the HTTP
         * call.
         */
        void requestList(SmartRefreshLayout refreshLayout, boolean needDialog, PageStaffContractDTO pageStaffContractDTO);
    }


}
