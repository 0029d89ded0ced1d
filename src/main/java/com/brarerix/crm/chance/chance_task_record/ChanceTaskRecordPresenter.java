/*
 * Sends a task-list request over HttpClient as a POST and passes the outcome back to the view. The
 * response type is given as a TypeToken for Response<TaskListResult>, so the body is parsed into
 * that generic type. On success only the data part is forwarded, together with the caller's
 * first-page flag. Any failure calls the view's onFailure with no details.
 */
package com.brarerix.crm.chance.chance_task_record;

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

public class ChanceTaskRecordPresenter extends BasePresenterImpl<ChanceTaskRecordContract.View> implements ChanceTaskRecordContract.Presenter {
    @Override
    public void queryTaskRecordList(boolean isFirstQuery, TaskListRequest request) {
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<TaskListResult>>() {
                }.getType(), new OnSuccessListener<Response<TaskListResult>>() {
                    @Override
                    public void success(Request requestObj, Response<TaskListResult> response) {
                        // The fragment's onSuccess treats a null data part as nothing to show,
                        // after ending its animations.
                        mView.onSuccess(isFirstQuery,response.getData());
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                                       mView.onFailure();
                    }
                })
                .url("https://crm-api.example/api-task/v1/crm/task/selectList").post(request);
    }
}
