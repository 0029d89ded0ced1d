/*
 * Wraps the task-detail endpoints of a task service for one screen. Each method sends a single
 * HttpClient request tagged with the view's network tag, and its success lambda forwards either
 * the decoded data or a bare signal to the matching view callback. The Gson TypeToken passed with
 * each call sets the shape of the response body: a single object, a list, or Object when only
 * success matters. Every method dereferences mView before sending, so the view must be set first.
 * Only deleteTask registers a failure handler, so the other calls report nothing back to the view
 * when they fail.
 */
package com.brarerix.common.task.task_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.task.DeleteTaskDTO;
import com.brarerix.common.model.request.task.ReplyListDTO;
import com.brarerix.common.model.request.task.TaskAddLogDTO;
import com.brarerix.common.model.request.task.TaskShowOperate;
import com.brarerix.common.model.request.task.UpdateStatusDTO;
import com.brarerix.common.model.result.task.ReplyListVO;
import com.brarerix.common.model.result.task.TaskDetailVO;
import com.brarerix.common.model.result.task.TaskStateListVO;
import com.brarerix.common.model.result.task.TaskUpdateLogListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TaskDetailPresenter extends BasePresenterImpl<TaskDetailContract.View> implements TaskDetailContract.Presenter {
    @Override
    public void requestDetail(String id) {
        // The GET sends the id as the taskId query parameter, and the callback passes the decoded
        // TaskDetailVO straight to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<TaskDetailVO>>() {

        }.getType(), (request, response) -> {

            mView.requestDetailSuccess(response.getData());

        }).url("https://api.tasks.example/api-task/v1/crm/task/selectDetail")
                .showProgress(mView.getContext())
                .param("taskId", id).get();
    }

    @Override
    public void updateTaskStatus(UpdateStatusDTO data) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {

        }.getType(), (request, response) -> {

            // The reported value comes from the requested status, not from the response: a
            // taskStatus of 1 reports 1, and any other value, such as 3, reports 2.
            if (data.getTaskStatus() == 1) {
                mView.updateStatusSuccess(1);
            } else {
                mView.updateStatusSuccess(2);
            }

        }).url("https://api.tasks.example/api-task/v1/crm/task/stateUpdate")
                .showProgress(mView.getContext())
                .post(data);

    }

    @Override
    public void deleteTask(DeleteTaskDTO data) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {

        }.getType(), (request, response) -> {
            mView.deleteTaskSuccess();
        }).onFailure(failure -> {
            mView.deleteTaskFailure(failure);
        }).url("https://api.tasks.example/api-task/v1/crm/task/delete")
                .showProgress(mView.getContext())
                .post(data);
    }

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, ReplyListDTO data) {
        // No progress dialog is shown here; instead the refresh layout is handed to post along
        // with the body, and the page result reaches the view as one ReplyListVO.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ReplyListVO>>() {

        }.getType(), (request, response) -> {

            mView.requestListSuccess(response.getData());

        }).url("https://api.tasks.example/api-task/v1/crm/task/select/taskReplyList")
                .post(data, refreshLayout);
    }

    @Override
    public void taskStateList(String id) {
        // Both list queries send the task id as taskId and hand the decoded list to the view
        // unchanged.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TaskStateListVO>>>() {

        }.getType(), (request, response) -> {

            mView.getTaskStateListSuccess(response.getData());

        }).url("https://api.tasks.example/api-task/v1/crm/task/select/taskStateList")
                .showProgress(mView.getContext())
                .param("taskId", id).get();
    }

    @Override
    public void taskLogList(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TaskUpdateLogListVO>>>() {

        }.getType(), (request, response) -> {

            mView.getTaskLogListSuccess(response.getData());

        }).url("https://api.tasks.example/api-task/v1/crm/task/select/taskLogList")
                .showProgress(mView.getContext())
                .param("taskId", id).get();
    }

    @Override
    public void taskComplete(TaskAddLogDTO data) {
        // The view only learns that the call succeeded, because the response body is read as
        // Object and not passed on.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {

        }.getType(), (request, response) -> {
            mView.taskCompleteSuccess();
        }).url("https://api.tasks.example/api-task/v1/crm/task/handleUpdate")
                .showProgress(mView.getContext())
                .post(data);
    }

    @Override
    public void showOperate(TaskShowOperate showOperate) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {

        }.getType(), (request, response) -> {
            mView.showOperateSuccess();
        }).url("https://api.tasks.example/api-task/v1/crm/task/taskShow")
                .showProgress(mView.getContext())
                .post(showOperate);
    }

    @Override
    public void pushMessage(String id) {
        // Reuses the TaskShowOperate body type from showOperate and fills in only the task id.
        TaskShowOperate data = new TaskShowOperate();
        data.setTaskId(id);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {

        }.getType(), (request, response) -> {
            mView.pushMessageSuccess();
        }).url("https://api.tasks.example/api-task/v1/crm/task/pushMessage")
                .showProgress(mView.getContext())
                .post(data);
    }
}
