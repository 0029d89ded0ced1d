/*
 * Sends the CRM statistics requests behind CrmDataContract and routes each decoded payload to the
 * matching View callback. Every method follows one pattern: HttpClient.request gets the view's net
 * tag, a Gson type for the wrapped response and a success lambda, then url and post fire the call
 * with the given body. mView is dereferenced as soon as a method runs, so the view must be
 * attached first. Only the success path is handled here.
 */
package com.brarerix.common.data_home.data_crm.crm_data_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.request.QueryMyTeamParam;
import com.brarerix.common.model.request.add_record.AddRecordDTO;
import com.brarerix.common.model.request.data_crm.CustomerInfoDTO;
import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.result.data_crm.CustomerInfoVO;
import com.brarerix.common.model.result.data_crm.StatisticDealRankListBean;
import com.brarerix.common.model.result.data_crm.StatisticsAddPerformanceDataVO;
import com.brarerix.common.model.result.data_crm.StatisticsPerformanceDataVO;
import com.brarerix.common.model.result.data_crm.StatisticsPerformanceSimpleReportVO;
import com.brarerix.common.model.result.data_crm.StatisticsSaleFunnelVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CrmDataPresenter extends BasePresenterImpl<CrmDataContract.View> implements CrmDataContract.Presenter {

    @Override
    public void requestPerformanceSimpleReport(FinishRankDataDTO requestParams) {
        // The TypeToken is an anonymous subclass so Gson can read the full generic type
        // Response<StatisticsPerformanceSimpleReportVO>, which a plain class literal would lose.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<StatisticsPerformanceSimpleReportVO>>() {
                }.getType(),
                (request, response) -> mView.requestPerformanceSimpleReportSuccess(response.getData())
        ).url("https://api.example/api-crm-statistics/v1/crm/statistics/achievement/selectFinishRankData")
                .post(requestParams);
    }

    @Override
    public void requestAddInfo(AddRecordDTO requestParams) {
        // Returns StatisticsAddPerformanceDataVO, the type whose DataContentListBean items
        // CrmDataPerformanceAddAdapter binds.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<StatisticsAddPerformanceDataVO>>() {
                }.getType(),
                (request, response) -> mView.requestAddInfoSuccess(response.getData())
        ).url("https://api.example/api-bi/api/v1/biCrm/getCrmDataTo")
                .post(requestParams);
    }

    @Override
    public void requestDealRank(FinishRankDataDTO requestParams) {
        // The response type is a list, so the view receives List<StatisticDealRankListBean>
        // directly rather than a wrapper object.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<List<StatisticDealRankListBean>>>(){}.getType(),
                (request, response) -> mView.requestDealRankSuccess(response.getData())
        ).url("https://api.example/api-crm-statistics/v1/crm/statistics/deal/selectDealRank")
                .post(requestParams);
    }

    @Override
    public void requestSaleFunnel(FinishRankDataDTO requestParams) {
        // Uses the same FinishRankDataDTO body type as the simple report and deal rank requests.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<StatisticsSaleFunnelVO>>() {
                }.getType(),
                (request, response) -> mView.requestSaleFunnelSuccess(response.getData())
        ).url("https://api.example/api-crm-statistics/v1/crm/statistics/sale/selectSalesList")
                .post(requestParams);
    }

    @Override
    public void queryMyTeam() {
        // Unlike the other requests, the body is built here from company and user ids taken from
        // SharedUtils plus a fixed code, so callers pass nothing.
        QueryMyTeamParam requestParams = new QueryMyTeamParam();
        requestParams.setCompanyId(SharedUtils.getCompanyId());
        requestParams.setUserId(SharedUtils.getUserId());
        requestParams.setCode("DATA-CRM-ALL-GP");
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<List<String>>>() {
                }.getType(),
                (request, response) -> mView.querySuccess(response.getData())
        ).url("https://api.example/api-bi/api/v1/bi/myTeam")
                .post(requestParams);
    }

    @Override
    public void performanceDataBriefing(AddRecordDTO requestParams) {
        // Shares the AddRecordDTO body type with requestAddInfo, but its result goes to
        // requestPerformanceDataSuccess.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<StatisticsPerformanceDataVO>>() {
                }.getType(),
                (request, response) -> mView.requestPerformanceDataSuccess(response.getData())
        ).url("https://api.example/api-bi/api/v1/biCrm/getPerformanceData")
                .post(requestParams);
    }

    @Override
    public void requestCustomerDistributeIndustrySource(CustomerInfoDTO customerInfoDTO) {
        // Answers with CustomerInfoVO, the type whose nested region, industry and source beans the
        // three customer adapters in this package bind.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<CustomerInfoVO>>() {
                }.getType(),
                (request, response) -> mView.requestCustomerDistributeIndustrySourceSuccess(response.getData())
        ).url("https://api.example/api-bi/api/v1/biCrm/getCustomerInfo")
                .post(customerInfoDTO);
    }
}
