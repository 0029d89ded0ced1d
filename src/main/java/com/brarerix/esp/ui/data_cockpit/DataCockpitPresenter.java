/*
 * Sends each data cockpit statistics request through HttpClient and forwards the response's data
 * field to the bound view. Every method builds one chain: request() with the view's net tag, a
 * Gson TypeToken for the full generic response type and a success callback, then onFailure, the
 * endpoint URL, and last get or post. Failure handlers call the same view method with null, so the
 * view learns of success and failure through one callback. mView comes from BasePresenterImpl and
 * is read when each request is built, so a view has to be attached first.
 */
package com.brarerix.esp.ui.data_cockpit;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.select_gov_team.GovTeamListBean;
import com.belmetec.esp.model.request.BaseDataCockpitDTO;
import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.belmetec.esp.model.result.ProblemTypeConcludeStatisticItemVO;
import com.belmetec.esp.model.result.ServiceUnitInfoStatisticItemVO;
import com.belmetec.esp.model.result.ServiceUnitUndertakeProblemStatisticItemVO;
import com.brarerix.base.model.chart.LineChartBean;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.ui.home_fragment.model.result.DataBriefReportItemVO;
import com.brarerix.esp.ui.home_fragment.model.result.EnterpriseItemStaticVO;
import com.brarerix.esp.ui.home_fragment.model.result.HomePageDataVO;
import com.brarerix.esp.ui.home_fragment.model.result.PieChartListVO;
import com.brarerix.esp.ui.home_fragment.model.result.SourceChannelItemVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DataCockpitPresenter extends BasePresenterImpl<DataCockpitContract.View>
        implements DataCockpitContract.Presenter {

    @Override
    public void requestGovList() {
        // The anonymous TypeToken subclass keeps the List<GovTeamListBean> type argument that
        // erasure would otherwise drop, so Gson can build the nested list. This GET shows no
        // progress indicator.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<GovTeamListBean>>>() {
        }.getType(), (request1, response) -> mView.requestGovListSuccess(response.getData()))
                .onFailure((HttpFailure failure) -> mView.requestGovListSuccess(null))
                .url(EspUrl.LIST_GOV_TEAM)
                .get();
    }

    @Override
    public void requestData() {
        // Plain GET with no parameters or progress indicator, loading the overall cockpit figures
        // as one HomePageDataVO.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<HomePageDataVO>>() {
        }.getType(), (request1, response) -> mView.requestDataSuccess(response.getData()))
                .onFailure((HttpFailure failure) -> mView.requestDataSuccess(null))
                .url(EspUrl.DATA_COCKPIT)
                .get();
    }

    @Override
    public void requestCityUnitDataSummary(String regionCode) {
        // regionCode is handed to get(); HttpClient decides how it becomes part of the request.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DataBriefReportItemVO>>>() {
        }.getType(), (request1, response) -> mView.requestCityUnitDataSummarySuccess(response.getData()))
                .onFailure((HttpFailure failure) -> mView.requestCityUnitDataSummarySuccess(null))
                .url(EspUrl.DATA_COCKPIT_CITY_AND_COUNTRY_DATA_SUMMARY)
                .get(regionCode);
    }

    @Override
    public void requestCompanyAppealStatistic(BaseDataCockpitDTO dto) {
        // Shows a progress indicator tied to the view's context and sends dto as the POST body;
        // the dto-taking methods below repeat this with their own endpoint and result type.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<EnterpriseItemStaticVO>>>() {
        }.getType(), (request1, response) -> mView.requestCompanyAppealStatisticSuccess(response.getData()))
                .onFailure((HttpFailure failure) -> mView.requestCompanyAppealStatisticSuccess(null))
                .url(EspUrl.HOME_DATA_COMPANY_APPEAL_STATISTIC)
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void requestProblemTypeConcludeStatistic(BaseDataCockpitDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ProblemTypeConcludeStatisticItemVO>>>() {
        }.getType(), (request1, response) -> mView.requestProblemTypeConcludeStatisticSuccess(response.getData()))
                .onFailure((HttpFailure failure) -> mView.requestProblemTypeConcludeStatisticSuccess(null))
                .url(EspUrl.DATA_COCKPIT_PROBLEM_TYPE_CONCLUDE_STATISTIC)
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void requestCollectResolveProblemTrendStatistic(BaseDataCockpitDTO dto) {
        // Result items are LineChartBean, the chart model from the base module, and not a
        // cockpit-specific VO.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<LineChartBean>>>() {
        }.getType(), (request1, response) -> mView.requestCollectResolveProblemTrendStatisticSuccess(response.getData()))
                .onFailure((HttpFailure failure) -> mView.requestCollectResolveProblemTrendStatisticSuccess(null))
                .url(EspUrl.DATA_COCKPIT_COLLECT_RESOLVE_PROBLEM_TREND)
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void requestServiceUnitInfoStatistic(BaseDataCockpitDTO dto) {
        // The callback name differs here: this request reports to
        // requestServiceUnitStatisticSuccess. Its result is a DataCockpitPageVO page wrapper, not
        // a list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DataCockpitPageVO<ServiceUnitInfoStatisticItemVO>>>() {
        }.getType(), (request1, response) -> mView.requestServiceUnitStatisticSuccess(response.getData()))
                .onFailure((HttpFailure failure) -> mView.requestServiceUnitStatisticSuccess(null))
                .url(EspUrl.HOME_DATA_SERVICE_UNIT_STATISTIC)
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void requestServiceUnitUndertakeProblemStatistic(BaseDataCockpitDTO dto) {
        // Also returns a page wrapper, here holding ServiceUnitUndertakeProblemStatisticItemVO
        // items.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DataCockpitPageVO<ServiceUnitUndertakeProblemStatisticItemVO>>>() {
        }.getType(), (request1, response) -> mView.requestServiceUnitUndertakeProblemStatisticSuccess(response.getData()))
                .onFailure((HttpFailure failure) -> mView.requestServiceUnitUndertakeProblemStatisticSuccess(null))
                .url(EspUrl.DATA_COCKPIT_SERVICE_UNIT_UNDERTAKE_PROBLEM_STATISTIC)
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void requestSourceChannelStatistic(BaseDataCockpitDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<SourceChannelItemVO>>>() {
        }.getType(), (request1, response) -> mView.requestSourceChannelStatisticSuccess(response.getData()))
                .onFailure((HttpFailure failure) -> mView.requestSourceChannelStatisticSuccess(null))
                .url(EspUrl.HOME_DATA_SOURCE_CHANNEL_STATISTIC)
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void requestCityTransferStatistic(BaseDataCockpitDTO dto) {
        // Results arrive as PieChartListVO items for each unit's transferred local problems.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<PieChartListVO>>>() {
        }.getType(), (request1, response) -> mView.requestCityTransferStatisticSuccess(response.getData()))
                .onFailure((HttpFailure failure) -> mView.requestCityTransferStatisticSuccess(null))
                .url(EspUrl.DATA_COCKPIT_CITY_TRANSFER_STATISTIC)
                .showProgress(mView.getContext())
                .post(dto);
    }
}
