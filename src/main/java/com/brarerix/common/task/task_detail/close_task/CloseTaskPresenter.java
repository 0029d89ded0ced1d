/*
 * Sends the close request as a POST to the task state-update endpoint, with a progress indicator
 * shown on the view's context. A successful response calls closeSuccess and ignores the body. Any
 * HTTP failure calls closeFailure.
 */
package com.brarerix.common.task.task_detail.close_task;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.task.UpdateStatusDTO;
import com.brarerix.mvp.BasePresenterImpl;

public class CloseTaskPresenter extends BasePresenterImpl<CloseTaskContract.View> implements CloseTaskContract.Presenter {

    @Override
    public void closeTask(UpdateStatusDTO dto) {

        // The view must be attached here, because its network tag and context are read while the
        // request is being built.
        HttpClient.request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void success(Request request, Response<Object> response) {
                        mView.closeSuccess();
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure httpFailure) {
                        // Every kind of failure maps to the same callback, which shows one fixed
                        // message.
                        mView.closeFailure();
                    }
                })
                .url("https://api.example/api-task/v1/crm/task/stateUpdate")
                .showProgress(mView.getContext())
                .post(dto);
    }
}
