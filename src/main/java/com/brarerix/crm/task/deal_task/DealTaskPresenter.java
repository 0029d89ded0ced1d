/*
 * Posts a DealTaskDTO to either the plain or the follow dispose endpoint under the view's network
 * tag, showing progress on the view's context. On success it calls the view's dealSuccess.
 */
package com.brarerix.crm.task.deal_task;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.result.task.DealTaskDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DealTaskPresenter extends BasePresenterImpl<DealTaskContract.View> implements DealTaskContract.Presenter {

    @Override
    public void dealTask(boolean isPlain, DealTaskDTO dealTaskDTO) {
        // The response body is parsed as Response<Object> and then ignored, since only success
        // matters here.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (req, response) -> mView.dealSuccess());
        // The URL is set after the request is built but before it is posted, so the flag alone
        // decides the target.
        if (isPlain) {
            request.url("https://backend.example/api-crm-base/v1/crm/task/disposePlainTask");
        } else {
            request.url("https://backend.example/api-crm-base/v1/crm/task/disposeFollowTask");
        }
        request.showProgress(mView.getContext()).post(dealTaskDTO);

    }

}
