/*
 * Pairs the task record presenter and view, where one list query reports back through either
 * onSuccess or onFailure.
 */
package com.brarerix.crm.thread.task_record;

import com.brarerix.crm.model.request.task.TaskListRequest;
import com.brarerix.crm.model.result.task.TaskListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ThreadTaskRecordContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * isRefresh is passed back unchanged in onSuccess, so the view knows whether to replace or
         * append.
         */
        void queryTaskRecordList(boolean isRefresh, TaskListRequest taskListRequest);
    }

    interface View extends BaseView {

        /**
         * result may be null when the response carries no data.
         */
        void onSuccess(boolean isRefresh, TaskListResult result);

        void onFailure();
    }
}
