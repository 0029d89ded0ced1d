/*
 * Loads one page of the user's pending performance items. The params are posted as the body, with
 * a progress indicator on the view's context and the view's net tag on the request. The Gson
 * TypeToken tells the client to parse the reply as a Response that wraps a BaseList of items. The
 * callback passes the unwrapped data to the view's success, and the fragment checks that data for
 * null.
 */
package com.brarerix.hrm.capacity_performance.fragment.performance_commission;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.PerformanceCommissionParams;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCommission;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class PerformanceCommissionPresenter extends BasePresenterImpl<PerformanceCommissionContract.View>
        implements PerformanceCommissionContract.Presenter {

    @Override
    public void httpRequest(PerformanceCommissionParams params, SmartRefreshLayout smartRefreshLayout) {
        // The anonymous subclass keeps the full nested generic type, which Gson could not get from
        // a plain class literal because of erasure.
        Type type = new TypeToken<Response<BaseList<PerformanceCommission>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.success(response.getData()))
                .url("https://api.example/api-hrm-perf/v1/hrm/perf/assess/queryMyWaitAssessList")
                .showProgress(mView.getContext())
                .post(params, smartRefreshLayout);
    }
}
