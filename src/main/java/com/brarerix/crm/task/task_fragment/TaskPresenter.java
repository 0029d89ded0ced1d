/*
 * Sends the task list request for TaskFragment and routes the outcome back to the view: a parsed
 * response calls requestListSuccess with its data, and a failure calls requestListFailure.
 */
package com.brarerix.crm.task.task_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.task.CommonTaskListDTO;
import com.brarerix.crm.model.result.consumer_manage.TaskRecordListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class TaskPresenter extends BasePresenterImpl<TaskContract.View> implements TaskContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean progress, int type, CommonTaskListDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<TaskRecordListVO>>() {
        }.getType(), (r, t) -> mView.requestListSuccess(isRefresh, t.getData()
        )).onFailure(r -> mView.requestListFailure());
        // Type 0 selects the plain-task list path and any other value the follow-task one. The
        // dialog shows only when progress is true, and the request is posted last, once
        // configured.
        if (type == 0) {
            request.url("https://api.example/api-crm-base/v1/crm/task/searchPlainTaskList");
        } else {
            request.url("https://api.example/api-crm-base/v1/crm/task/searchFollowTaskList");
        }
        if (progress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }

}
