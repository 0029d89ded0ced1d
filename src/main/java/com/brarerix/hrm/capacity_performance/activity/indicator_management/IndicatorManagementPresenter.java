/*
 * Turns the activity's page, name text and type into a paged POST request and hands the decoded
 * page to the view unchanged.
 */
package com.brarerix.hrm.capacity_performance.activity.indicator_management;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.capacity_performance.model.request.IndicatorManagementParams;
import com.brarerix.hrm.capacity_performance.model.result.BaseList;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class IndicatorManagementPresenter extends BasePresenterImpl<IndicatorManagementContract.View> implements IndicatorManagementContract.Presenter {

    @Override
    public void httpRequest(int page, String searchContent, Integer filtrateType, SmartRefreshLayout smartRefreshLayout) {
        IndicatorManagementParams params = new IndicatorManagementParams();
        params.setNormName(searchContent);
        params.setNormType(filtrateType);
        params.setPage(page);
        // Page size is fixed at 10, so the page count the activity uses to stop load-more reflects
        // this size.
        params.setPageSize(10);

        // The anonymous TypeToken subclass keeps the generic type, so the body decodes as
        // Response<BaseList<IndicatorResult>>.
        Type type = new TypeToken<Response<BaseList<IndicatorResult>>>() {
        }.getType();
        // The request carries the view's network tag and shows progress, and the refresh layout
        // travels with the params. The data is passed on even when null, and requestSuccess treats
        // null as an empty page.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            BaseList<IndicatorResult> indicatorList = response.getData();
            mView.requestSuccess(indicatorList);
        }).url("https://api.example/api-hrm-perf/v1/hrm/perf/norm/queryNormPageList").showProgress(mView.getContext()).post(params,smartRefreshLayout);
    }
}
