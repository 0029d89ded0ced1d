/*
 * Posts the feedback parameters to the performance feedback endpoint and calls the view's
 * success() from the response callback, which closes the screen.
 */
package com.brarerix.hrm.capacity_performance.activity.communication;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.CommunicationParams;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 具体业务逻辑
 */
public class CommunicationPresenter extends BasePresenterImpl<CommunicationContract.View> implements CommunicationContract.Presenter {

    @Override
    public void submit(final CommunicationParams params) {
        Type type = new TypeToken<Response<Object>>() {
        }.getType();

        // The request carries the view's network tag and shows a progress indicator in the view's
        // context; the body is parsed as a generic Response<Object> and otherwise ignored.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.success())
                .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/addFeedback")
                .showProgress(mView.getContext())
                .post(params);
    }
}
