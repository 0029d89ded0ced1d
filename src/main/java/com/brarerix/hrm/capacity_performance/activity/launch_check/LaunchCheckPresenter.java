/*
 * Posts LaunchCheckParams to the assessment creation endpoint with a progress dialog on the view's
 * context. On a successful response it calls back the view, which closes the screen.
 */
package com.brarerix.hrm.capacity_performance.activity.launch_check;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.LaunchCheckParams;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class LaunchCheckPresenter extends BasePresenterImpl<LaunchCheckContract.View> implements LaunchCheckContract.Presenter {

    @Override
    public void launchCheck(LaunchCheckParams params) {
        // The body is typed as Response<Object> and never read; only success triggers
        // launchCheckSuccess, and no failure handler is set here.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> mView.launchCheckSuccess())
                .url("https://api.example/api-hrm-perf/v1/hrm/perf/assess/addAssess")
                .showProgress(mView.getContext())
                .post(params);
    }
}
