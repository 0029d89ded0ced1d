/*
 * Builds query parameters from the excluded ids, name text and type, and posts them to the
 * indicator list endpoint with a progress indicator. It then hands the response data to the view's
 * success callback.
 */
package com.brarerix.hrm.capacity_performance.activity.select_indicator;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.IndicatorListParams;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectIndicatorPresenter extends BasePresenterImpl<SelectIndicatorContract.View> implements SelectIndicatorContract.Presenter {

    @Override
    public void getIndicatorList(ArrayList<String> excludeNormIds, String normName, Integer normType) {
        IndicatorListParams param = new IndicatorListParams();
        param.setExcludeNormIds(excludeNormIds);
        param.setNormName(normName);
        param.setNormType(normType);
        // The anonymous TypeToken subclass keeps the full generic response type at runtime, so the
        // parser can build a list of IndicatorListResult.
        Type type = new TypeToken<Response<List<IndicatorListResult>>>(){}.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.success(response.getData());
        })
        .url("https://api.example/api-hrm-perf/v1/hrm/perf/norm/queryNormList")
        .showProgress(mView.getContext())
        .post(param);
    }
}
