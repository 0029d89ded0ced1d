/*
 * Sends create and edit requests for plain tasks and reports success back to the view. Each call
 * posts the DTO as the request body under the view's network tag and shows a progress indicator on
 * the view's context. On success it calls the matching view callback. A view must be attached
 * first, because mView is read at once.
 */
package com.brarerix.crm.task.create_common_task;

import com.brarerix.base.network.HttpClient;
import com.brarerix.crm.model.request.task.CreateTaskDTO;
import com.brarerix.crm.model.request.task.EditTaskDTO;
import com.brarerix.mvp.BasePresenterImpl;

public class CreateCommonTaskPresenter extends BasePresenterImpl<CreateCommonTaskContract.View> implements CreateCommonTaskContract.Presenter {
    @Override
    public void createTask(CreateTaskDTO task) {
        //create plain task
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.createTaskSuccess())
                .url("https://backend.example/api-crm-base/v1/crm/task/addPlainTask")
                .showProgress(mView.getContext())
                .post(task);
    }

    @Override
    public void editTask(EditTaskDTO task) {
        // Works the same way as createTask and differs only in the endpoint and the success
        // callback.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.editTaskSuccess())
                .url("https://backend.example/api-crm-base/v1/crm/task/editPlainTask")
                .showProgress(mView.getContext())
                .post(task);
    }
}
