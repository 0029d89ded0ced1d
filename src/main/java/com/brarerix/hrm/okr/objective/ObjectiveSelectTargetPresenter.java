/*
 * Fetches the cycle list with a GET and pages of objectives with a POST, passing each parsed data
 * payload straight to the view.
 */
package com.brarerix.hrm.okr.objective;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.okr.bean.OkrCycleListBean;
import com.brarerix.hrm.okr.bean.OkrManagerListBean;
import com.brarerix.hrm.okr.bean.OkrManagerParaBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ObjectiveSelectTargetPresenter extends BasePresenterImpl<ObjectiveSelectTargetConstract.View>
        implements ObjectiveSelectTargetConstract.Presenter {

    @Override
    public void searchCycle() {
        // A failed cycle request goes to an empty listener, so searchCycleSuccess is not called
        // and no objectives are requested.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<OkrCycleListBean>>>() {
                }.getType(), (request, response)
                        -> mView.searchCycleSuccess(response.getData()))
                .showProgress(mView.getContext()).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure httpFailure) {

            }
        }).url("https://okr-api.example/api-hrm-salary/v1/hrm/okr/cycle/listCycle")
                .showProgress(mView.getContext()).get();
    }

    @Override
    public void objectiveList(boolean isRefresh, boolean isProgress, OkrManagerParaBean request) {
        // isRefresh is captured and handed back unchanged with the response, so the view can
        // decide between replacing and appending rows.
        Request req = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OkrManagerListBean>>() {
                }.getType(), (request1, response)
                        -> mView.objectiveListSuccess(isRefresh, response.getData()))
                .url("https://okr-api.example/api-hrm-salary/v1/hrm/okr/objective/queryObjectiveForApp");
        // The progress indicator appears only for reloads after a cycle or filter change;
        // pull-to-refresh and load-more pass false and rely on the refresh layout's own spinner.
        if (isProgress) {
            req.showProgress(mView.getContext());
        }
        req.post(request);
    }
}
