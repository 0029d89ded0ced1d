/*
 * Requests one page of assessment groups, ten per page, shows a progress indicator on the view's
 * context, and passes the decoded data to httpRequestSuccess, which treats a null body like an
 * empty page.
 */
package com.brarerix.hrm.capacity_performance.activity.check_group;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.BaseListParams;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.CheckGroupResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckGroupPresenter extends BasePresenterImpl<CheckGroupContract.View>
    implements CheckGroupContract.Presenter {

  @Override
  public void httpRequest(int pageNum, SmartRefreshLayout smartRefreshLayout) {
    BaseListParams params = new BaseListParams();
    params.setPage(pageNum);
    params.setPageSize(10);

    // The TypeToken subclass carries the type Response<BaseList<CheckGroupResult>>, so the body
    // decodes to group rows; the refresh layout is passed to post along with the params.
    HttpClient.request(
            mView.getNetTag(),
            new TypeToken<Response<BaseList<CheckGroupResult>>>() {}.getType(),
            ((request, response) -> mView.httpRequestSuccess(response.getData())))
        .url("https://hrm-api.example/api-hrm-perf/v1/hrm/perf/assessGroup/queryAssessGroupList")
        .showProgress(mView.getContext())
        .post(params, smartRefreshLayout);
  }
}
