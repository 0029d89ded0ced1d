/*
 * Pairs the task-creation view, which receives a loaded task detail or a save confirmation, with
 * the presenter that loads a detail by ID and submits a create request.
 */
package com.brarerix.common.task.task_create;

import com.brarerix.common.model.request.task.CreateTaskDTO;
import com.brarerix.common.model.result.task.TaskDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CreateTaskContract {
    interface View extends BaseView {
        void requestDetailSuccess(TaskDetailVO detailVO);

        void createTaskSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void requestDetail(String taskId);

        void createTask(CreateTaskDTO createTaskDTO);
    }
}
