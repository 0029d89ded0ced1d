/*
 * Sends the task-list query as a POST and passes the outcome to the view. On success, the response
 * data goes to onSuccess together with the refresh flag the caller passed in. If that data is
 * null, the view only stops its indicators. Any failure calls onFailure. The request is tagged
 * with the view's net tag, and a progress indicator is attached only when the caller asks for one.
 */
package com.brarerix.common.plan.plan_detail.task;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.TaskListRequest;
import com.brarerix.common.plan.model.result.TaskListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class TaskPresenter extends BasePresenterImpl<TaskContract.View> implements TaskContract.Presenter {
    @Override
    public void requestList(boolean isRefresh, boolean progress, TaskListRequest request) {
        // The TypeToken keeps the full generic type Response<TaskListResult>, so Gson can parse
        // the nested data field into TaskListResult.
        Request listRequest = HttpClient.request(mView.getNetTag(), new TypeToken<Response<TaskListResult>>() {
        }.getType(), new OnSuccessListener<Response<TaskListResult>>() {
            @Override
            public void success(Request request, Response<TaskListResult> response) {
                // isRefresh is captured at call time and returned unchanged. This lets the view
                // tell page 1 from later pages even if its pageNum has changed since the call.
                mView.onSuccess(isRefresh, response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                mView.onFailure();
            }
        });
        // Progress is attached before the request is posted.
        if (progress) {
            listRequest.showProgress(mView.getContext());
        }
        // post is the final call, made after the callbacks and progress are attached.
        listRequest.url("https://api.example/api-task/v1/crm/task/selectList").post(request);
    }
}
