/*
 * Builds the query for the stored user's assessment list and posts it, handing the parsed page
 * data to the view's success callback. The user id is parsed as a long, so a non-numeric id throws
 * before any request is made. The page size is fixed at 10.
 */
package com.brarerix.hrm.capacity_performance.fragment.my_performance;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.capacity_performance.model.request.MineParams;
import com.brarerix.hrm.capacity_performance.model.result.BaseMine;
import com.brarerix.hrm.capacity_performance.model.result.MineResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPerformancePresenter extends BasePresenterImpl<MyPerformanceContract.View> implements MyPerformanceContract.Presenter {
    @Override
    public void httpRequest(int pageNum, String search, SmartRefreshLayout smartRefreshLayout) {
        MineParams params = new MineParams();
        params.setJoinUser(Long.parseLong(SharedUtils.getUserId()));
        params.setAssessName(search);
        params.setPage(pageNum);
        params.setPageSize(10);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<BaseMine<MineResult>>>() {
        }.getType(), (request, response) -> {
            // getData() may be null; the fragment's success answers that case with an error toast.
            mView.success(response.getData());
        }).url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryMyAssessList").post(params, smartRefreshLayout);
    }
}
