/*
 * Declares the view and presenter pair for the contract list: the presenter takes a page query
 * plus the refresh layout, and the view receives the resulting page.
 */
package com.brarerix.hrm.labor_relation_manager.list;

import com.brarerix.hrm.model.PageStaffContractDTO;
import com.brarerix.hrm.model.PageUtilOfStaffContractVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContractListManagerContract {

    interface View extends BaseView {
        void requestListSuccess(PageUtilOfStaffContractVO data);
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(SmartRefreshLayout mRefreshLayout, boolean progress, PageStaffContractDTO data);

    }
}
