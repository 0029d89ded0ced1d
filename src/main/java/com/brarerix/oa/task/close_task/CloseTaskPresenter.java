/*
 * Sends the close-task request as a POST of the DTO and shows a progress indicator while it runs.
 * The HTTP result is routed to the view's success or failure callback.
 */
package com.brarerix.oa.task.close_task;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.task.CloseTaskDTO;

public class CloseTaskPresenter extends BasePresenterImpl<CloseTaskContract.View> implements CloseTaskContract.Presenter {
    @Override
    public void closeTask(CloseTaskDTO dto) {
        // The response body is ignored, so every response the client delivers as a success counts
        // as a successful close.
        HttpClient.request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                mView.closeSuccess();
            }
        })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure httpFailure) {
                        mView.closeFailure();
                    }
                })
                .url("https://api.task-service.example/api-task/v1/feign/oa/mission/updateMissionManagerMissionStatus")
                .showProgress(mView.getContext())
                .post(dto);
    }
}
