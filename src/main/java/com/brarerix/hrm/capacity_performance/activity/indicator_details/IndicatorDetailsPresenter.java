/*
 * Sends the delete request for one indicator and tells the view when the server accepts it.
 */
package com.brarerix.hrm.capacity_performance.activity.indicator_details;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.DelIndicatorParams;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class IndicatorDetailsPresenter extends BasePresenterImpl<IndicatorDetailsContract.View> implements IndicatorDetailsContract.Presenter {

    @Override
    public void del(Long normId) {
        DelIndicatorParams delIndicatorParams = new DelIndicatorParams();
        // The removal request takes a list of ids, so the single id is wrapped in a one-element
        // list.
        List<Long> longs = new ArrayList<>();
        longs.add(normId);
        delIndicatorParams.setNormIds(longs);
        // The response body is typed as Object and ignored, so success alone triggers delSuccess;
        // a progress dialog is shown on the view's context while the request runs.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (tag, response) -> mView.delSuccess())
                .url("https://service.example/api-hrm-perf/v1/hrm/perf/norm/removeNorm")
                .showProgress(mView.getContext())
                .post(delIndicatorParams);
    }
}
