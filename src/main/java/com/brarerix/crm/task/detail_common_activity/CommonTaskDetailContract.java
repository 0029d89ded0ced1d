/*
 * Pairs the detail presenter with its view: the presenter loads a task's detail or deletes the
 * task, and calls the view back with the loaded detail or once the deletion succeeds.
 */
package com.brarerix.crm.task.detail_common_activity;

import com.brarerix.crm.model.request.task.TaskDetailDTO;
import com.brarerix.crm.model.result.task.CommonTaskDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 普通任务详情
 */
public class CommonTaskDetailContract {

    interface Presenter extends BasePresenter<View> {
        void requestDetail(TaskDetailDTO taskDetailDTO);

        /**
         * 删除任务
         */
        void deleteTask(String taskId);
    }

    interface View extends BaseView {
        void requestDetailSuccess(CommonTaskDetailVO result);

        void deleteTaskSuccess();
    }

}
