/*
 * Posts a task-list request and hands the decoded data to the view's requestListSuccess with the
 * same refresh flag, showing a progress dialog only when asked.
 */
package com.brarerix.crm.order.order_detail.detail_task_record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.task.TaskListRequest;
import com.brarerix.crm.model.result.task.TaskListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class TaskRecordPresenter extends BasePresenterImpl<TaskRecordContract.View> implements TaskRecordContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showProgress, TaskListRequest request) {
        // The type token lets the client decode the body as a Response wrapping TaskListResult;
        // only getData() is passed on, and the view checks it for null itself.
        Request httpRequest = HttpClient.request(mView.getNetTag(), new TypeToken<Response<TaskListResult>>(){}.getType(),
                (call, response) -> mView.requestListSuccess(isRefresh, response.getData())
        ).url("https://crm-api.example/api-task/v1/crm/task/selectList");
        if (showProgress) {
            httpRequest.showProgress(mView.getContext());
        }
        httpRequest.post(request);

    }
}
