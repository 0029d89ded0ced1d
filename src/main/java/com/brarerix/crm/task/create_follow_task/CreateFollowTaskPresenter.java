/*
 * Sends create and edit requests for follow tasks through the same contract as the plain-task
 * presenter, so a view can use either one. Each call posts the DTO under the view's network tag
 * and shows progress on the view's context. On success it calls createTaskSuccess or
 * editTaskSuccess.
 */
package com.brarerix.crm.task.create_follow_task;

import com.brarerix.base.network.HttpClient;
import com.brarerix.crm.model.request.task.CreateTaskDTO;
import com.brarerix.crm.model.request.task.EditTaskDTO;
import com.brarerix.crm.task.create_common_task.CreateCommonTaskContract;
import com.brarerix.mvp.BasePresenterImpl;

public class CreateFollowTaskPresenter extends BasePresenterImpl<CreateCommonTaskContract.View> implements CreateCommonTaskContract.Presenter {

    @Override
    public void createTask(CreateTaskDTO task) {
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.createTaskSuccess())
                .url("https://backend.example/api-crm-base/v1/crm/task/addFollowTask")
                .showProgress(mView.getContext())
                .post(task);
    }

    @Override
    public void editTask(EditTaskDTO task) {
        // Works the same way as createTask, with only the endpoint and the success callback
        // changed.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.editTaskSuccess())
                .url("https://backend.example/api-crm-base/v1/crm/task/editFollowTask")
                .showProgress(mView.getContext())
                .post(task);
    }
}
