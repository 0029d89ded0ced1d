/*
 * Declares the view and presenter pair for a task list tab: the presenter loads one page of tasks
 * from a filter DTO and reports back to the view with either success or failure.
 */
package com.brarerix.crm.task.task_fragment;

import com.brarerix.crm.model.request.task.CommonTaskListDTO;
import com.brarerix.crm.model.result.consumer_manage.TaskRecordListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class TaskContract {

    interface View extends BaseView {

        void requestListSuccess(boolean isRefresh, TaskRecordListVO result);

        void requestListFailure();

    }

    interface Presenter extends BasePresenter<View> {

        void requestList(boolean isRefresh, boolean progress, int type, CommonTaskListDTO dto);

    }

}
