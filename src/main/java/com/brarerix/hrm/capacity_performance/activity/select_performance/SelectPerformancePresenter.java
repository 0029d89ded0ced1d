/*
 * Loads one page of assessments filtered by cycle and name, ten rows per page, and passes the
 * response data to the view's success callback.
 */
package com.brarerix.hrm.capacity_performance.activity.select_performance;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.PerformanceCheckParams;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCheckResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class SelectPerformancePresenter extends BasePresenterImpl<SelectPerformanceContract.View> implements SelectPerformanceContract.Presenter {

    @Override
    public void httpRequest(int page, Integer assessCycle, String assessName, SmartRefreshLayout smartRefreshLayout, boolean showProgress) {
        PerformanceCheckParams param = new PerformanceCheckParams();
        param.setAssessCycle(assessCycle);
        param.setAssessName(assessName);
        param.setPage(page);
        param.setPageSize(10);
        // The anonymous TypeToken keeps the generic response type at runtime, so the response can
        // be parsed into a page of PerformanceCheckResult.
        Type type = new TypeToken<Response<BaseList<PerformanceCheckResult>>>() {
        }.getType();
        Request request = HttpClient
                .request(mView.getNetTag(), type, (request1, response) -> {
                    mView.success(response.getData());
                });
        // Progress is shown only when the caller asks; the activity passes false for pull gestures
        // and search edits.
        if (showProgress)
            request.showProgress(mView.getContext());
        request.url("https://api.example/api-hrm-perf/v1/hrm/perf/assess/queryAssessList")
                .post(param, smartRefreshLayout);
    }
}
