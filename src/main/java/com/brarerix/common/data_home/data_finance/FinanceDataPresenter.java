/*
 * Sends the finance screen's two POST requests through HttpClient and passes each parsed payload
 * to the view. Both requests are tagged with the view's net tag. Each request's response type is
 * captured with a Gson TypeToken so the generic Response wrapper can be deserialized. Only the
 * success callback is wired here, and it forwards response.getData() unchanged.
 */
package com.brarerix.common.data_home.data_finance;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.model.request.QueryMyTeamParam;
import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.result.data_crm.StatisticsPerformanceDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FinanceDataPresenter extends BasePresenterImpl<FinanceDataContract.View> implements FinanceDataContract.Presenter {

    @Override
    public void queryMyTeam() {
        // The team query is built entirely from stored session values plus a fixed code, so
        // callers pass nothing. Company and user ids come from SharedUtils at call time.
        QueryMyTeamParam queryMyTeamParam = new QueryMyTeamParam();
        queryMyTeamParam.setCompanyId(SharedUtils.getCompanyId());
        queryMyTeamParam.setUserId(SharedUtils.getUserId());
        queryMyTeamParam.setCode("DATA-CRM-ALL-GP");
        // The anonymous TypeToken subclass keeps the full Response<List<String>> type at runtime,
        // which a plain class literal would lose to erasure.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<String>>>() {
                }.getType(), (request, response) -> mView.querySuccess(response.getData()))
                .url("https://api.example/api-bi/api/v1/bi/myTeam")
                .post(queryMyTeamParam);
    }

    @Override
    public void requestProfitAndCashData(FinishRankDataDTO finishRankDataDTO) {
        // Posts the caller's DTO as it is, so any filtering or date range must already be set on
        // finishRankDataDTO.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<StatisticsPerformanceDataVO>>() {
                }.getType(), (request, response) -> mView.requestProfitAndCashDataSuccess(response.getData()))
                .url("https://api.example/api-bi/api/v1/biCrm/getPerformanceData")
                .post(finishRankDataDTO);
    }
}
