/*
 * Posts the redo request to the task again-operation endpoint, with a progress indicator shown on
 * the view's context. Only success is handled, by calling repeatSuccess. No failure listener is
 * attached.
 */
package com.brarerix.common.task.task_detail.repeat_task;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.task.RepeatTaskDTO;
import com.brarerix.mvp.BasePresenterImpl;

public class RepeatTaskPresenter extends BasePresenterImpl<RepeatTaskContract.View> implements RepeatTaskContract.Presenter {

    @Override
    public void repeatTask(RepeatTaskDTO dto) {
        HttpClient.request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void success(Request request, Response<Object> response) {
                        mView.repeatSuccess();
                    }
                })
                .url("https://api.example/api-task/v1/crm/task/againOperation")
                .showProgress(mView.getContext())
                .post(dto);
    }
}
