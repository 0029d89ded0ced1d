/*
 * Declares the MVP pair for a customer's task records: the view submits a filled-in list request,
 * and the presenter returns the result with the refresh flag.
 */
package com.brarerix.crm.consumer_manage.detail_task_record;

import com.brarerix.crm.model.request.task.TaskListRequest;
import com.brarerix.crm.model.result.task.TaskListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DetailTaskRecordContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * The caller supplies both the refresh flag and the full request object.
         */
        void requestList(boolean isRefresh, boolean showProgress, TaskListRequest request);
    }

    interface View extends BaseView {
        void requestListSuccess(boolean isRefresh, TaskListResult result);
    }
}
