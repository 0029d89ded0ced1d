/*
 * Declares how the reimbursement list screen and its presenter talk: the presenter loads one page
 * and reports back through the view's success or failure method.
 */
package com.brarerix.crm.reimburse.reimburse_manage;

import com.brarerix.crm.model.request.reimburse.ReimburseManageListDTO;
import com.brarerix.crm.model.result.reimburse.ReimburseManageVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * @Description: 报销管理 Contract层类
 */
public class ReimburseManageContract {

    interface View extends BaseView {
        /**
         * isRefresh is true when the loaded page was the first, telling the view to replace its
         * rows.
         */
        void requestListSuccess(boolean isRefresh, ReimburseManageVO listVO);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean showProgress, ReimburseManageListDTO dto);
    }
}
