/*
 * Posts a TaskListRequest to the task list endpoint and passes the answer to the view. A
 * successful response calls onSuccess with the data and the caller's isRefresh flag. Any HTTP
 * failure calls onFailure, with no details.
 */
package com.brarerix.crm.thread.task_record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.task.TaskListRequest;
import com.brarerix.crm.model.result.task.TaskListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ThreadTaskRecordPresenter extends BasePresenterImpl<ThreadTaskRecordContract.View> implements ThreadTaskRecordContract.Presenter{
    @Override
    public void queryTaskRecordList(final boolean isRefresh, TaskListRequest taskListRequest) {

        // The view's net tag is passed along with the request, and the TypeToken tells the client
        // to parse the response as Response<TaskListResult>.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<TaskListResult>>() {
        }.getType(), new OnSuccessListener<Response<TaskListResult>>() {
            @Override
            public void success(Request request, Response<TaskListResult> response) {
                // response.getData() may be null; the view ignores a null result.
                mView.onSuccess(isRefresh, response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                // The failure details are dropped, and the view only rolls back its paging.
                mView.onFailure();

            }
        }).url("https://api.example/api-task/v1/crm/task/selectList").post(taskListRequest);
    }
}
