/*
 * Sends the task HTTP calls for the create-task screen and reports each success back to the
 * attached view, with a progress indicator during every request.
 */
package com.brarerix.common.task.task_create;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.task.CreateTaskDTO;
import com.brarerix.common.model.result.task.TaskDetailVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CreateTaskPresenter extends BasePresenterImpl<CreateTaskContract.View>
		implements CreateTaskContract.Presenter {
	@Override
	public void requestDetail(String taskId) {
		// The TypeToken lets the response body be parsed as a TaskDetailVO before its data reaches
		// requestDetailSuccess.
		HttpClient.request(mView.getNetTag(),new TypeToken<Response<TaskDetailVO>>(){}.getType(),
				(request1, response) -> mView.requestDetailSuccess(response.getData()))
				.url("https://api.example/api-task/v1/crm/task/selectDetail")
				.showProgress(mView.getContext())
				.param("taskId", taskId)
				.get();
	}

	@Override
	public void createTask(CreateTaskDTO createTaskDTO) {
		Request request = HttpClient
				.request(mView.getNetTag(), (request1, response) -> mView.createTaskSuccess())
				.showProgress(mView.getContext())
				;
		// A non-empty parent task ID always selects insertChildren, even when taskId is set.
		// Otherwise a null taskId selects insert and any other taskId selects update.
		if (!TextUtils.isEmpty(createTaskDTO.getParentTaskId())) {
            request.url("https://api.example/api-task/v1/crm/task/insertChildren");
        } else if (createTaskDTO.getTaskId() == null) {
            request.url("https://api.example/api-task/v1/crm/task/insert");
        } else {
            request.url("https://api.example/api-task/v1/crm/task/update");
        }
        request.post(createTaskDTO);
	}
}
