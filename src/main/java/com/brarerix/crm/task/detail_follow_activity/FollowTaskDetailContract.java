/*
 * Pairs the follow-task detail screen's three requests (detail, delete, complete) with one success
 * callback each, defining how the presenter and the activity call each other.
 */
package com.brarerix.crm.task.detail_follow_activity;

import com.brarerix.crm.model.request.task.TaskDetailDTO;
import com.brarerix.crm.model.result.task.DealTaskDTO;
import com.brarerix.crm.model.result.task.FollowTaskDetailVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FollowTaskDetailContract {

    interface Presenter extends BasePresenter<View> {
        // 请求详情
        void requestDetail(TaskDetailDTO taskDetailDTO);

        // 删除跟进任务
        void deleteTask(String taskId);

        // 完成跟进任务
        void completeTask(DealTaskDTO dealTaskDTO);
    }

    /**
     * Only success callbacks are declared here, and each one matches exactly one presenter request
     * above.
     */
    interface View extends BaseView {
        // 请求详情成功
        void requestDetailSuccess(FollowTaskDetailVO taskDetailBean);

        // 删除跟进任务成功
        void deleteTaskSuccess();

        // 完成跟进任务成功
        void completeTaskSuccess();
    }
}
