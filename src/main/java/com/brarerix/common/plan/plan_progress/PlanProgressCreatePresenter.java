/*
 * Posts a progress entry through HttpClient, tagged with the view's network tag and showing a
 * progress indicator on the view's context. The reply is parsed as a Response of
 * ProgressAddResult. Only the success callback is handled here, and it just tells the view to
 * finish.
 */
package com.brarerix.common.plan.plan_progress;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.ProgressAddRequest;
import com.brarerix.common.plan.model.result.ProgressAddResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PlanProgressCreatePresenter extends BasePresenterImpl<PlanProgressCreateContract.View> implements
        PlanProgressCreateContract.Presenter {
    @Override
    public void addProgress(ProgressAddRequest request) {
        // The anonymous TypeToken subclass keeps the full generic type so Gson can build the
        // nested response object.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ProgressAddResult>>() {
        }.getType(), new OnSuccessListener<Response<ProgressAddResult>>() {
            @Override
            public void success(Request req, Response<ProgressAddResult> response) {
                // The response payload itself is not read; success alone triggers the view
                // callback.
                mView.addSuccess();
            }
        }).url("https://api.example/api-crm-plan/v1/crm/plan/insertSchedule").showProgress(mView.getContext()).post(request);
    }
}
