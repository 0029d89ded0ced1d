/*
 * Links the cost-data screen to its presenter: one list request carries the refresh flag, the
 * progress flag and the query, and the answer comes back through the view's success or failure
 * callback.
 */
package com.brarerix.crm.record.cost.cost_data;

import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.CostDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CostDataContract {

    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, CostDataVO data);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean progress, AddRecordDTO dto);
    }

}
