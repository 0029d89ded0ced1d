/*
 * Declares the contract for the task list screen: the presenter loads a page of tasks and changes
 * a task's status, and the view receives the loaded list and a status-change success callback.
 */
package com.brarerix.common.task.task;

import com.brarerix.common.model.request.task.TaskListDTO;
import com.brarerix.common.model.request.task.UpdateStatusDTO;
import com.brarerix.common.model.result.task.TaskListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskContract {

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout refreshLayout, boolean isShowProgress, TaskListDTO dto);

        void updateTaskStatus(UpdateStatusDTO updateStatusDTO);
    }

    interface View extends BaseView {
        void requestListSuccess(TaskListVO taskListVO);

        void updateStatusSuccess();
    }
}
