/*
 * Sends the three ranking queries as POST requests through HttpClient and hands each response's
 * data payload to the matching view callback. Each request is tagged with the view's network tag.
 * Each reply is parsed into a Response of the expected payload type via a Gson TypeToken, and
 * getData() is passed on as is, null included. Only the bar request shows a progress indicator,
 * tied to the view's context.
 */
package com.brarerix.common.data_home.data_crm.personal_and_department_rank;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.request.data_crm.PersonalRankDataDTO;
import com.brarerix.common.model.result.data_crm.PersonalRankBarListBean;
import com.brarerix.common.model.result.data_crm.PersonalRankCenterVO;
import com.brarerix.common.model.result.data_crm.PersonalRankListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PersonalAndDepartmentRankPresenter extends BasePresenterImpl<PersonalAndDepartmentRankContract.View> implements PersonalAndDepartmentRankContract.Presenter{

    @Override
    public void requestBarData(FinishRankDataDTO dto) {
        // The anonymous TypeToken subclass keeps the generic list element type at runtime, which
        // Gson needs to build PersonalRankBarListBean items.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<PersonalRankBarListBean>>>(){}.getType(), (request, response) ->{
            mView.requestBarDataSuccess(response.getData());

        }).url("https://api.example/api-crm-statistics/v1/crm/statistics/achievement/selectFinishUserRank")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void requestCenterData(FinishRankDataDTO dto) {
        // The figure and list requests show no progress indicator, so a refresh that sends all
        // three shows only the bar request's indicator.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PersonalRankCenterVO>>(){}.getType(), (request, response) -> {
            mView.requestCenterDataSuccess(response.getData());
        }).url("https://api.example/api-crm-statistics/v1/crm/statistics/achievement/selectFinishUserRankData")
                .post(dto);
    }

    @Override
    public void requestRankList(PersonalRankDataDTO dataDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PersonalRankListVO>>(){}.getType(), (request, response) -> {
            mView.requestRankListSuccess(response.getData());
        }).url("https://api.example/api-crm-statistics/v1/crm/statistics/achievement/selectFinishUserRankList")
                .post(dataDTO);
    }
}
