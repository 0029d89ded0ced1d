/*
 * Sends the follow-task detail screen's network requests and reports their results back to the
 * view. Each method posts a DTO to its own endpoint through HttpClient, tagged with the view's
 * network tag and showing progress on the view's context. Its success lambda calls the matching
 * view callback. Delete builds its DTO from stored ids, while detail and complete post DTOs built
 * by the activity.
 */
package com.brarerix.crm.task.detail_follow_activity;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.model.request.task.TaskDetailDTO;
import com.brarerix.crm.model.result.task.DealTaskDTO;
import com.brarerix.crm.model.result.task.DeleteTaskDTO;
import com.brarerix.crm.model.result.task.FollowTaskDetailVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class FollowTaskDetailPresenter extends BasePresenterImpl<FollowTaskDetailContract.View>
        implements FollowTaskDetailContract.Presenter{

    @Override
    public void requestDetail(TaskDetailDTO taskDetailDTO) {
        // The response is parsed as Response<FollowTaskDetailVO> and its data is passed on as is;
        // a null data value is ignored by requestDetailSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FollowTaskDetailVO>>() {
        }.getType(), (request, response) -> mView.requestDetailSuccess(response.getData()))
                .url("https://api.example/api-crm-base/v1/crm/task/queryFollowTaskInfo")
                .showProgress(mView.getContext())
                .post(taskDetailDTO);
    }

    @Override
    public void deleteTask(String taskId) {
        DeleteTaskDTO deleteTaskDTO = new DeleteTaskDTO();
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            deleteTaskDTO.setUpdateBy(Long.parseLong(SharedUtils.getUserId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            deleteTaskDTO.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        // Deletion posts isDeleted 1 with the task id. Updater and team ids are set only when the
        // stored strings are non-empty, and they throw if those strings are not numeric.
        deleteTaskDTO.setIsDeleted(1);
        deleteTaskDTO.setTaskId(taskId);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.deleteTaskSuccess())
                .url("https://api.example/api-crm-base/v1/crm/task/removeFollowTask")
                .showProgress(mView.getContext())
                .post(deleteTaskDTO);
    }

    @Override
    public void completeTask(DealTaskDTO dealTaskDTO) {
        // The response body is parsed as a plain Object and dropped; success only tells the view
        // to reload.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.completeTaskSuccess())
                .url("https://api.example/api-crm-base/v1/crm/task/disposeFollowTask")
                .showProgress(mView.getContext())
                .post(dealTaskDTO);
    }

}
