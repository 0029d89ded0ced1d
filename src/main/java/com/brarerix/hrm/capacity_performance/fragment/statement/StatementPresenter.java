/*
 * Loads the assessment report for the fragment: the id, which may be null, is wrapped in
 * StatementParams and posted to the report endpoint under the view's network tag. A parsed
 * response's data goes to the view's success, and any failure calls success(null), so the view
 * handles empty and failed loads the same way. The refresh layout is passed on to HttpClient's
 * post.
 */
package com.brarerix.hrm.capacity_performance.fragment.statement;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.StatementParams;
import com.brarerix.hrm.capacity_performance.model.result.StatementResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StatementPresenter extends BasePresenterImpl<StatementContract.View> implements StatementContract.Presenter {


    @Override
    public void getStatementMsg(Long id,SmartRefreshLayout smartRefreshLayout) {
        StatementParams params = new StatementParams();
        params.setAssessId(id);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<StatementResult>>() {
                }.getType(),
                (request, response) -> mView.success(response.getData()))
                .onFailure(httpFailure -> mView.success(null))
                .url("https://api.example/api-hrm-perf/v1/hrm/perf/assess/queryAssessReport")
                .post(params, smartRefreshLayout);
    }
}
