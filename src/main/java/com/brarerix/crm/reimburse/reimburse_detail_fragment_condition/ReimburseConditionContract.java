/*
 * Pairs the presenter and view for loading a reimbursement's activity list: the presenter's
 * requestList posts a query, and the view then gets either requestListSuccess, with the caller's
 * refresh flag passed back, or requestListFailure.
 */
package com.brarerix.crm.reimburse.reimburse_detail_fragment_condition;

import com.brarerix.crm.model.request.reimburse.ReimburseConditionDTO;
import com.brarerix.crm.model.result.reimburse.ReimburseConditionVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReimburseConditionContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout smartRefreshLayout, boolean isRefresh, boolean isProgress, ReimburseConditionDTO reimburseConditionDTO);
    }

    interface View extends BaseView {

        void requestListSuccess(boolean isRefresh, ReimburseConditionVO vo);

        void requestListFailure();
    }
}
