/*
 * Builds the assessment list query from the cycle filter, name and page, posts it with a fixed
 * page size of 10, and passes the parsed page to the view's success callback. It sends no user id,
 * and it can attach a progress dialog to the request before sending.
 */
package com.brarerix.hrm.capacity_performance.fragment.performance_check;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.PerformanceCheckParams;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCheckResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PerformanceCheckPresenter extends BasePresenterImpl<PerformanceCheckContract.View> implements PerformanceCheckContract.Presenter {

    @Override
    public void httpRequest(int pageNum, Integer filtrate, String search, SmartRefreshLayout smartRefreshLayout, boolean showProgress) {
        PerformanceCheckParams params = new PerformanceCheckParams();
        params.setAssessCycle(filtrate);
        params.setAssessName(search);
        params.setPage(pageNum);
        params.setPageSize(10);
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<BaseList<PerformanceCheckResult>>>() {
        }.getType(), (request1, response) -> {
            // Null data is passed on as it is; the fragment's success treats it like an empty
            // page.
            mView.success(response.getData());
        });
        // The progress dialog is attached to the Request before url and post are called;
        // load-more, refresh and search edits pass false.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryAssessList").post(params, smartRefreshLayout);
    }
}
