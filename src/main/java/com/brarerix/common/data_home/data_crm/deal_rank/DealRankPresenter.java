/*
 * Posts each request DTO to its statistics endpoint through HttpClient, tagged with the view's
 * network tag. It passes the response's data field to the matching view callback, and a null data
 * value is left to the view to handle.
 */
package com.brarerix.common.data_home.data_crm.deal_rank;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.request.data_crm.PersonalRankDataDTO;
import com.brarerix.common.model.result.data_crm.PersonalDealRankCenterBean;
import com.brarerix.common.model.result.data_crm.PersonalDealRankListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DealRankPresenter extends BasePresenterImpl<DealRankContract.View> implements DealRankContract.Presenter {
    @Override
    public void requestCenterData(FinishRankDataDTO dto) {
        // The anonymous TypeToken keeps the generic Response<PersonalDealRankCenterBean> type at
        // runtime, so the body can be parsed into it; only a success callback is supplied here.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PersonalDealRankCenterBean>>() {
                }.getType(), (request, response) -> mView.requestCenterDataSuccess(response.getData()))
                .url("https://api.statsportal.example/api-crm-statistics/v1/crm/statistics/deal/selectDealUserRankData")
                .post(dto);
    }

    @Override
    public void requestRankList(PersonalRankDataDTO dto) {
        // Same pattern for the paged list: the page and size set on the DTO go out in the posted
        // body, and the view's page counter decides how the result is merged.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PersonalDealRankListVO>>() {
                }.getType(), (request, response) -> mView.requestRankListSuccess(response.getData()))
                .url("https://api.statsportal.example/api-crm-statistics/v1/crm/statistics/deal/selectDealUserRankList")
                .post(dto);
    }
}
