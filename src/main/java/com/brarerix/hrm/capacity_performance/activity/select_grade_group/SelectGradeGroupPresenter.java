/*
 * Requests one page of assessment groups for a cycle and hands the page data to the view's
 * httpRequestSuccess, passing the refresh layout on to the post call.
 */
package com.brarerix.hrm.capacity_performance.activity.select_grade_group;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.SelectCheckGroup;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.CheckGroupResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class SelectGradeGroupPresenter extends BasePresenterImpl<SelectGradeGroupContract.View> implements SelectGradeGroupContract.Presenter {

    @Override
    public void httpRequest(int pageNum, int assessCycle, SmartRefreshLayout refreshLayout) {
        SelectCheckGroup params = new SelectCheckGroup();
        params.setAssessCycle(assessCycle);
        params.setPage(pageNum);
        // Pages hold 5 groups. The activity compares pageNum with the returned page count to
        // decide when load-more stops.
        params.setPageSize(5);

        Type type = new TypeToken<Response<BaseList<CheckGroupResult>>>() {
        }.getType();

        // The data is passed on as it is, and httpRequestSuccess handles a null the same as an
        // empty page.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.httpRequestSuccess(response.getData()))
                .url("https://api.example/api-hrm-perf/v1/hrm/perf/assessGroup/queryAssessGroupList")
                .showProgress(mView.getContext())
                .post(params,refreshLayout);
    }
}
