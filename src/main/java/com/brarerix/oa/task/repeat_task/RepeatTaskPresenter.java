/*
 * Posts a redo request for a task and tells the view when the server accepts it.
 */
package com.brarerix.oa.task.repeat_task;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.task.RepeatTaskDTO;

public class RepeatTaskPresenter extends BasePresenterImpl<RepeatTaskContract.View> implements RepeatTaskContract.Presenter {


    @Override
    public void repeatTask(RepeatTaskDTO model) {
        // Sends the DTO as a POST body to the updateIsAccomplish endpoint, tagged with the view's
        // net tag and showing a progress indicator while it runs.
        HttpClient
                .request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void success(Request request, Response<Object> response) {
                        // Runs from the success callback only, and the response body is not read.
                        mView.repeatSuccess();
                    }
                })
                .url("https://api.example/api-task/v1/feign/oa/mission/updateIsAccomplish")
                .showProgress(mView.getContext())
                .post(model);
    }
}
