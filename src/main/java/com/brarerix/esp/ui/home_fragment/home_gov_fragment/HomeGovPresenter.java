/*
 * Fetches the government home page's data over HTTP and hands each result to the bound view. Every
 * method builds a request through HttpClient with the view's network tag and a Gson TypeToken for
 * the Response envelope, registers a success callback that unwraps getData(), then sets the URL
 * and sends it with get or post. requestData and requestDeptResolveIssueStatistic also register
 * onFailure handlers that report null through the same success method, so the view must treat null
 * as "nothing to show".
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment;

import android.annotation.SuppressLint;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.belmetec.esp.model.result.ServiceUnitInfoStatisticItemVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.ui.home_fragment.model.request.DeptResolveIssueStatisticDTO;
import com.brarerix.esp.ui.home_fragment.model.request.ServiceUnitRankListDTO;
import com.brarerix.esp.ui.home_fragment.model.request.ServiceUnitStatisticsDTO;
import com.brarerix.esp.ui.home_fragment.model.result.HomePageDataVO;
import com.brarerix.esp.ui.home_fragment.model.result.ItemOrgStaticVO;
import com.brarerix.esp.ui.home_fragment.model.result.ServiceCommissionerRankVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HomeGovPresenter extends BasePresenterImpl<HomeGovContract.View> implements HomeGovContract.Presenter {

    @SuppressLint("CheckResult")
    @Override
    public void requestData() {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // build the nested Response<HomePageDataVO> despite erasure.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<HomePageDataVO>>() {
                }.getType(), (request, data) -> {
                    // getData() is forwarded as is, so the view may get null here both from an
                    // empty envelope and from the failure handler below.
                    mView.requestDataSuccess(data.getData());
                })
                .onFailure(e -> mView.requestDataSuccess(null))
                .url(EspUrl.HOME_DATA)
                .get();

    }

    @SuppressLint("CheckResult")
    @Override
    public void requestServiceUnitRankList(ServiceUnitRankListDTO dto) {
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<List<ServiceCommissionerRankVO>>>() {
                }.getType(), (request, data) -> {
                    mView.requestServiceUnitRankListSuccess(data.getData());
                })
                .url(EspUrl.HOME_DATA_SERVICE_UNIT_RANK_LIST)
                .post(dto);
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestServiceUnitStatistics(ServiceUnitStatisticsDTO dto) {
        // The explicit type witness fixes the request's generic parameter, so data.getData() is
        // typed as the page object without casts.
        HttpClient
                .<DataCockpitPageVO<ServiceUnitInfoStatisticItemVO>>request(mView.getNetTag(), new TypeToken<Response<DataCockpitPageVO<ServiceUnitInfoStatisticItemVO>>>() {
                }.getType(), (request, data) -> {
                    // Only the page's list reaches the view; a null envelope body becomes a null
                    // list instead of a NullPointerException on getList().
                    if (data.getData() != null) {
                        mView.requestServiceUnitStatisticsSuccess(data.getData().getList());
                    } else {
                        mView.requestServiceUnitStatisticsSuccess(null);
                    }
                })
                .url(EspUrl.HOME_DATA_SERVICE_UNIT_STATISTIC)
                .post(dto);
    }

    @Override
    public void requestDeptResolveIssueStatistic(DeptResolveIssueStatisticDTO dto) {
        HttpClient
                .<DataCockpitPageVO<ItemOrgStaticVO>>request(mView.getNetTag(), new TypeToken<Response<DataCockpitPageVO<ItemOrgStaticVO>>>() {
                }.getType(), (request, data) -> {
                    // Same unwrapping as the statistics call. Because a failure also sends null,
                    // the view cannot tell an empty result from a failed request.
                    if (data.getData() != null) {
                        mView.requestDeptResolveIssueStatisticSuccess(data.getData().getList());
                    } else {
                        mView.requestDeptResolveIssueStatisticSuccess(null);
                    }
                })
                .onFailure(e -> mView.requestDeptResolveIssueStatisticSuccess(null))
                .url(EspUrl.HOME_DATA_DEPT_RESOLVE_ISSUE_STATISTIC)
                .post(dto);
    }
}
