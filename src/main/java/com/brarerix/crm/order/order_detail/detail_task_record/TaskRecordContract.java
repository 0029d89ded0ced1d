/*
 * Pairs a presenter that loads a page of tasks with a view that receives it; the refresh flag
 * passes through so the view can replace or append.
 */
package com.brarerix.crm.order.order_detail.detail_task_record;

import com.brarerix.crm.model.request.task.TaskListRequest;
import com.brarerix.crm.model.result.task.TaskListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 功能：订单任务Contract
 */

public class TaskRecordContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean showProgress, TaskListRequest request);
    }

    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, TaskListResult result);
    }
}
