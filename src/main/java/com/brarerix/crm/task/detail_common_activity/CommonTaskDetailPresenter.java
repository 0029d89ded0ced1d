/*
 * Sends the two network calls behind the task detail screen and reports each success back to the
 * view. Each call is a POST through HttpClient, tagged with the view's network tag, and shows a
 * progress indicator on the view's context. Each response is decoded with a Gson TypeToken so the
 * generic Response keeps its data type.
 */
package com.brarerix.crm.task.detail_common_activity;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.model.request.task.TaskDetailDTO;
import com.brarerix.crm.model.result.task.CommonTaskDetailVO;
import com.brarerix.crm.model.result.task.DeleteTaskDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CommonTaskDetailPresenter extends BasePresenterImpl<CommonTaskDetailContract.View> implements CommonTaskDetailContract.Presenter {

    @Override
    public void requestDetail(TaskDetailDTO taskDetailDTO) {
        // response.getData() is handed on as it is; the view ignores a null detail.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<CommonTaskDetailVO>>() {
                            }.getType(),
                        (tag, response) -> mView.requestDetailSuccess(response.getData()))
                .url("https://crm-api.example/api-crm-base/v1/crm/task/queryPlainTaskInfo")
               .showProgress(mView.getContext())
                .post(taskDetailDTO);
    }

    @Override
    public void deleteTask(String taskId) {
        DeleteTaskDTO dto = new DeleteTaskDTO();
        if(!TextUtils.isEmpty(SharedUtils.getUserId())){
            dto.setUpdateBy(Long.parseLong(SharedUtils.getUserId()));
        }
        if(!TextUtils.isEmpty(SharedUtils.getCompanyId())){
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        // Removal is sent as a flag update: isDeleted is set to 1 and the current user id goes in
        // updateBy; the response body is typed as Object and never read.
        dto.setIsDeleted(1);
        dto.setTaskId(taskId);

        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                        }.getType(),
                        (tag, response) -> mView.deleteTaskSuccess())
                .url("https://crm-api.example/api-crm-base/v1/crm/task/removePlainTask")
                .showProgress(mView.getContext())
                .post(dto);
    }

}
