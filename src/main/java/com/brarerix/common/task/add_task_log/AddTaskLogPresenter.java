/*
 * Posts the log DTO as the request body to the task update endpoint, showing a progress indicator
 * on the view's context. On a successful response it calls the view's dealSuccess. The payload is
 * parsed as Response<Object> and not otherwise read.
 */
package com.brarerix.common.task.add_task_log;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.task.TaskAddLogDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class AddTaskLogPresenter extends BasePresenterImpl<AddTaskLogContract.View> implements AddTaskLogContract.Presenter {
    @Override
    public void addTaskLog(TaskAddLogDTO taskAddLogDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.dealSuccess();
        })
                .url("https://app.example/api-task/v1/crm/task/handleUpdate")
                .showProgress(mView.getContext())
                .post(taskAddLogDTO);
    }
}
