/*
 * Builds the request for one page of assessments, ten rows per page, filtered by assessment name,
 * and posts it. The decoded body's data is handed to the view's success, which handles a null
 * result itself.
 */
package com.brarerix.hrm.capacity_performance.activity.capacity_performance_member;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.MineParams;
import com.brarerix.hrm.capacity_performance.model.result.BaseMine;
import com.brarerix.hrm.capacity_performance.model.result.MineResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CapacityPerformanceMemberPresenter
    extends BasePresenterImpl<CapacityPerformanceMemberContract.View>
    implements CapacityPerformanceMemberContract.Presenter {

  @Override
  public void httpRequest(
      int pageNum, String content, SmartRefreshLayout smartRefreshLayout) {
    MineParams params = new MineParams();
    // A null content, as on the first load, is passed on unchanged.
    params.setAssessName(content);
    params.setPage(pageNum);
    params.setPageSize(10);

    // The anonymous TypeToken subclass keeps the full generic type, so the JSON decodes into the
    // nested Response, BaseMine and MineResult types; the refresh layout is passed to post along
    // with the params.
    HttpClient.request(
            mView.getNetTag(),
            new TypeToken<Response<BaseMine<MineResult>>>() {}.getType(),
            ((request, response) -> mView.success(response.getData())))
        .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assess/queryMyAssessList")
        .post(params, smartRefreshLayout);
  }
}
