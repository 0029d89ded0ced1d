/*
 * Sends the PES data screen's network requests and passes each decoded payload to a matching view
 * callback. Every request is tagged with the view's net tag, and its callback gives
 * response.getData() to the view. queryMyTeam builds its parameters from the stored company and
 * user ids. requestBriefAndExecute sends two separate requests: one for brief data, and one for a
 * ranking list whose date range it works out from the given parameters. requestFinanceOaData
 * issues a GET with a start and end date.
 */
package com.brarerix.common.data_home.pes_data;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonCode;
import com.brarerix.common.data_home.work_mad.WorkMadBean;
import com.brarerix.common.model.request.QueryMyTeamParam;
import com.brarerix.common.model.request.WorkDataParams;
import com.brarerix.common.model.request.WorkMadParam;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class PesDataPresenter extends BasePresenterImpl<PesDataContract.View> implements PesDataContract.Presenter{
    @Override
    public void queryMyTeam() {
        QueryMyTeamParam param = new QueryMyTeamParam();
        param.setCompanyId(SharedUtils.getCompanyId());
        param.setUserId(SharedUtils.getUserId());
        // The fixed code goes to the team endpoint together with the current company and user, and
        // the callback hands the returned string list to querySuccess.
        param.setCode("DATA-PES-ALL-GP");
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<String>>>(){}.getType(), (request, response) -> {
            mView.querySuccess(response.getData());
        }).url("https://bi-api.example/api-bi/api/v1/bi/myTeam").post(param);

    }

    @Override
    public void requestBriefAndExecute(WorkDataParams params, SmartRefreshLayout refreshLayout) {
        // Only this brief request receives the refresh layout; the ranking request below is posted
        // without it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<FinanceDate.IncomeListBean>>>(){}.getType(), (request, response) -> {
            mView.requestBriefSuccess(response.getData());
        }).url("https://bi-api.example/api-bi/api/v1/bi/pes").post(params, refreshLayout);

        WorkMadParam param = new WorkMadParam();
        param.setCompanyId(params.getCompanyId());
        // A single date wins and becomes both start and end. Otherwise the start date is used, and
        // the end falls back to the start when it is empty. For example, date empty, start S and
        // end empty gives S to S; date D gives D to D whatever the start and end are.
        if(TextUtils.isEmpty(params.getDate())) {
            param.setStartTime(params.getStartDate());
            if(TextUtils.isEmpty(params.getEndDate())) {
                param.setEndTime(params.getStartDate());
            }else {
                param.setEndTime(params.getEndDate());
            }
        }else {
            param.setStartTime(params.getDate());
            param.setEndTime(params.getDate());
        }
        // The query type selects the PES ranking from the shared honour endpoint.
        param.setQueryType(CommonCode.HONOUR_TYPE_PES);
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<WorkMadBean>>>(){}.getType(), (request, response) -> {
            mView.requestExecuteSuccess(response.getData());
        }).url("https://bi-api.example/api-bi/api/v1/bi/WorkingMadman/workingMadmanOrder").post(param);
    }

    @Override
    public void requestFinanceOaData(String startDate, String endDate, SmartRefreshLayout refreshLayout) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FinanceDate>>(){}.getType(), (request, response) -> {
            mView.requestIncomeSuccess(response.getData());
        }).url("https://bi-api.example/api-bi/api/v1/biCrm/getMarketData").get(startDate, endDate);
    }
}
