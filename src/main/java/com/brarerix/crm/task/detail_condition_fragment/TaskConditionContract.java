/*
 * Defines the view and presenter contract for the task activity list. The presenter loads one page
 * from a query DTO, and the view gets the result back with the refresh flag it passed in, or gets
 * a failure call.
 */
package com.brarerix.crm.task.detail_condition_fragment;

import com.brarerix.crm.model.request.task.CommonTaskConditionDTO;
import com.brarerix.crm.model.result.task.TaskConditionVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskConditionContract {

    interface View extends BaseView {

        void requestListSuccess(boolean isRefresh, TaskConditionVO data);

        void requestListFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, boolean showProgress, CommonTaskConditionDTO dto);
    }

}
