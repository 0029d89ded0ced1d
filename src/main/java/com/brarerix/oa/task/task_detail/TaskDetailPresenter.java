/*
 * Loads one task's details with a GET request and hands the unwrapped response data to the
 * attached view.
 */
package com.brarerix.oa.task.task_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.task.TaskDetailVO;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TaskDetailPresenter extends BasePresenterImpl<TaskDetailContract.View> implements TaskDetailContract.Presenter {

    @Override
    public void requestDetail(String id) {
        // The anonymous TypeToken subclass keeps the generic type Response<TaskDetailVO> at
        // runtime so the response can be parsed into it.
        Type type = new TypeToken<Response<TaskDetailVO>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<TaskDetailVO>>() {
            @Override
            public void success(Request request, Response<TaskDetailVO> response) {
                // Only a success listener is registered here, and the view gets getData() rather
                // than the whole Response.
                mView.requestDetailSuccess(response.getData());
            }
        })
                .url("https://task-api.example/api-task/v1/feign/oa/mission/queryMissionById")
                .showProgress(mView.getContext())
                .get(id, SharedUtils.getUserId());
    }

}
