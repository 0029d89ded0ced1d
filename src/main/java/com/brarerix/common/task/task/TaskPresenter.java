/*
 * Sends the task list and status update requests through HttpClient and passes the parsed
 * responses back to the attached view. Both requests carry the view's network tag and show a
 * progress dialog in the view's context, the list request only when asked to.
 */
package com.brarerix.common.task.task;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.task.TaskListDTO;
import com.brarerix.common.model.request.task.UpdateStatusDTO;
import com.brarerix.common.model.result.task.TaskListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskPresenter extends BasePresenterImpl<TaskContract.View> implements TaskContract.Presenter {
    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isShowProgress, TaskListDTO taskListDTO) {
        Request<TaskListVO> request =
                HttpClient.request(mView.getNetTag(), new TypeToken<Response<TaskListVO>>() {
                }.getType(), (tag, response) -> {
                    // The response data is handed to the view as is.
                    mView.requestListSuccess(response.getData());
                });
        if (isShowProgress) request.showProgress(mView.getContext());
        request.url("https://task-api.example/api-task/v1/crm/task/selectList").post(taskListDTO, refreshLayout);
    }

    @Override
    public void updateTaskStatus(UpdateStatusDTO updateStatusDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (tag, response) -> {
            // Only a change to status 1 notifies the view; a successful update to any other status
            // produces no callback.
            if (updateStatusDTO.getTaskStatus() == 1) {
                mView.updateStatusSuccess();
            }
        }).url("https://task-api.example/api-task/v1/crm/task/stateUpdate").showProgress(mView.getContext()).post(updateStatusDTO);
    }
}
