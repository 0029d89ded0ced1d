/*
 * Pairs the list screen with its presenter: a view that receives one result or failure callback
 * per request, and a presenter with two list requests that differ only in their body and path.
 */
package com.brarerix.crm.record.follow.department;

import com.brarerix.MonitorVO;
import com.brarerix.crm.model.request.add_record.AddRecordDTO;
import com.brarerix.crm.model.result.add_record.DepartmentFollowRecordVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DepartmentFollowRecordContract {
    interface View extends BaseView {
        void requestListSuccess(boolean isFirst, DepartmentFollowRecordVO departmentVO);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isFirst, boolean isLoading, AddRecordDTO addRecordDTO);

        /**
         * This overload sends the monitor deep params as the body to the given path instead of a
         * fixed endpoint.
         */
        void requestList(boolean isFirst, boolean isLoading, MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean.DeepParamBean bean, String deepPath);
    }
}
