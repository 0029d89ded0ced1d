/*
 * MVP contract pairing the add-log screen, notified through dealSuccess, with a presenter that
 * submits a TaskAddLogDTO.
 */
package com.brarerix.common.task.add_task_log;

import com.brarerix.common.model.request.task.TaskAddLogDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AddTaskLogContract {
    interface View extends BaseView {
        void dealSuccess();
    }
    interface Presenter extends BasePresenter<View> {
        void addTaskLog(TaskAddLogDTO taskAddLogDTO);
    }
}
