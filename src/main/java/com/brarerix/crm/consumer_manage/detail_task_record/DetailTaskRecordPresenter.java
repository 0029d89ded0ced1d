/*
 * Sends a task list request as a POST body and passes the decoded result back to the view along
 * with the refresh flag. A progress dialog is shown only when asked for.
 */
package com.brarerix.crm.consumer_manage.detail_task_record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.task.TaskListRequest;
import com.brarerix.crm.model.result.task.TaskListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DetailTaskRecordPresenter extends BasePresenterImpl<DetailTaskRecordContract.View> implements DetailTaskRecordContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showProgress, TaskListRequest request) {
        // The TypeToken keeps the nested generic type so the client can decode
        // Response<TaskListResult>.
        Type type = new TypeToken<Response<TaskListResult>>() {}.getType();

        // The callback passes the data part of the response to the view, which treats null as
        // nothing to show.
        Request request1 = HttpClient.request(mView.getNetTag(), type,
                (request2, response) -> mView.requestListSuccess(isRefresh, response.getData()))
                .url("https://api.example/api-task/v1/crm/task/selectList");

        if (showProgress) {
            request1.showProgress(mView.getContext());
        }

        // The caller's request object becomes the POST body; the attached progress dialog, if any,
        // covers this call.
        request1.post(request);

    }

}
