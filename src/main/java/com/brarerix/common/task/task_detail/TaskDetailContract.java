/*
 * MVP contract for the task-detail screen, pairing presenter requests with view callbacks.
 * TaskDetailActivity acts on requestDetailSuccess, updateStatusSuccess and
 * deleteTaskSuccess/deleteTaskFailure. It leaves the remaining callbacks empty.
 */
package com.brarerix.common.task.task_detail;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.common.model.request.task.DeleteTaskDTO;
import com.brarerix.common.model.request.task.ReplyListDTO;
import com.brarerix.common.model.request.task.TaskAddLogDTO;
import com.brarerix.common.model.request.task.TaskShowOperate;
import com.brarerix.common.model.request.task.UpdateStatusDTO;
import com.brarerix.common.model.result.task.ReplyListVO;
import com.brarerix.common.model.result.task.TaskDetailVO;
import com.brarerix.common.model.result.task.TaskStateListVO;
import com.brarerix.common.model.result.task.TaskUpdateLogListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TaskDetailContract {
    /**
     * Package-private, so only types in this package can implement or reference these interfaces.
     */
    interface View extends BaseView {
        void requestDetailSuccess(TaskDetailVO resultVO);

        /**
         * TaskDetailActivity treats code 1 as closed and any other value as completed.
         */
        void updateStatusSuccess(int code);

        void deleteTaskSuccess();

        /**
         * The argument may be null; TaskDetailActivity checks for that before reading its code.
         */
        void deleteTaskFailure(HttpFailure httpFailure);

        void requestListSuccess(ReplyListVO replyListVO);

        //标记完成
        void taskCompleteSuccess();

        //获取任务日志
        void getTaskLogListSuccess(List<TaskUpdateLogListVO> domains);

        //获取任务状态列表
        void getTaskStateListSuccess(List<TaskStateListVO> domains);

        //推送消息
        void pushMessageSuccess();

        //可操作权限
        void showOperateSuccess();
    }

    /**
     * Requests that TaskDetailActivity sends: requestDetail with the task id, updateTaskStatus and
     * deleteTask.
     */
    interface Presenter extends BasePresenter<View> {
        //基本信息
        void requestDetail(String taskId);

        //任务列表
        void requestList(SmartRefreshLayout smartRefreshLayout, ReplyListDTO requestDTO);

        //任务完成
        void taskComplete(TaskAddLogDTO requestDTO);

        //获取任务日志
        void taskLogList(String taskId);

        //获取任务状态列表
        void taskStateList(String taskId);

        //获取可操作权限
        void showOperate(TaskShowOperate requestDTO);

        //任务例表发送消息
        void pushMessage(String taskId);

        /**
         * As filled by TaskDetailActivity: the task id plus status 1 (close) or 2 (complete).
         */
        void updateTaskStatus(UpdateStatusDTO requestDTO);

        /**
         * As filled by TaskDetailActivity: the task id plus isForceDelete, 0 on the first try and
         * 1 after confirmation.
         */
        void deleteTask(DeleteTaskDTO requestDTO);
    }
}
