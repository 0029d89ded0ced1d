/*
 * Loads one organization's team and employee tree with a GET request that carries organizationId.
 * It passes the parsed list to the view with isRefresh unchanged. On success or failure it stops
 * whichever SmartRefreshLayout action is running.
 */
package com.brarerix.common.plan.performance_target;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class PerformanceTargetPresenter extends BasePresenterImpl<PerformanceTargetContract.View> implements PerformanceTargetContract.Presenter {


    @Override
    public void queryTeamOrgEmpTreeByOrganizationId(boolean isRefresh, Long organizationId, SmartRefreshLayout smartRefreshLayout) {
        // The TypeToken gives Gson the full generic type
        // Response<List<QueryTeamOrgEmpTreeResult>>, which a plain class literal cannot express.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<QueryTeamOrgEmpTreeResult>>>() {
                }.getType(),
                (request, response) -> {//成功回调
                    // The view ignores a null list, and the refresh indicator below is stopped
                    // either way.
                    mView.queryTeamOrgEmpTreeByOrganizationId(isRefresh, response.getData());
                    // If the layout is not refreshing, finishLoadMore is called instead, so a load
                    // started either way is ended.
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                })
                .onFailure(failure -> {
                    // Failures end the refresh or load-more the same way but leave the view's rows
                    // unchanged.
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                })
                .url("https://api.example/api-sso/v1/organization/part/queryTeamOrgEmpTreeByOrganizationId")
                .showProgress(mView.getContext())
                .param("organizationId",organizationId)
                .get();
    }
}
