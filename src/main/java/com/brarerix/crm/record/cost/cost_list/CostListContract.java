/*
 * Links the cost record screen to its presenter: one list request carries the refresh flag, the
 * progress flag and the query, and the answer comes back through a success or failure callback on
 * the view.
 */
package com.brarerix.crm.record.cost.cost_list;

import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.CostListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CostListContract {

    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, CostListVO data);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean progress, AddRecordDTO dto);
    }
}
