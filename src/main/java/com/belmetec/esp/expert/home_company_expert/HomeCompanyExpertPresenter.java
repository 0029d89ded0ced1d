/*
 * Sends the home page's two requests and routes each reply to its own view callback, with the
 * parsed data on success and null on failure. The expert list is posted with its paging object,
 * while the category list is fetched by a get carrying the type2 value.
 */
package com.belmetec.esp.expert.home_company_expert;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.expert.model.ExpertListDTO;
import com.belmetec.esp.expert.model.ExpertListVO;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.policy.model.EspSortListDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HomeCompanyExpertPresenter
        extends BasePresenterImpl<HomeCompanyExpertContract.View>
        implements HomeCompanyExpertContract.Presenter
{

    @Override
    public void requestExpertList(ExpertListDTO expertListDTO){
        // The anonymous TypeToken subclass keeps the generic type, so the body can be parsed as a
        // Response of ExpertListVO.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ExpertListVO>>()
                {
                }.getType(),
                (request,response)-> mView.requestExpertListSuccess(response.getData()))
                .url(EspUrl.EXPERT_LIB_COMPANY_LIST)
                .onFailure(failure-> mView.requestExpertListSuccess(null))
                .post(expertListDTO);
    }

    @Override
    public void requestProfessionList(EspSortListDTO sortListDTO){
        // Here the payload is a bare list, so the type token nests List inside Response.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<EspSortListBean>>>()
                {
                }.getType(),
                (request,response)-> mView.requestProfessionListSuccess(response.getData()))
                .onFailure(failure-> mView.requestProfessionListSuccess(null))
                .url(EspUrl.ESP_MODULE_SORT_LIST)
                .get(sortListDTO.getType2());

    }
}
