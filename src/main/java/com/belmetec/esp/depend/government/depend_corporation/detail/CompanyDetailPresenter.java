/*
 * Carries out the network calls for the company detail screen, using the view's net tag for each
 * request. `requestDetail` sends a GET with the company id and parses the reply as a `TeamInfoVO`
 * wrapped in `Response`. `unBind` shows progress, posts the unbind DTO and ignores the reply body.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.request_model.UnBindDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.TeamInfoVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class CompanyDetailPresenter extends BasePresenterImpl<CompanyDetailContract.View> implements CompanyDetailContract.Presenter {
    @Override
    public void requestDetail(String id) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<TeamInfoVO>>() {
                }.getType(), (request, response) -> {
                    // The payload may be null; the view swaps null for an empty object.
                    mView.requestDetailSuccess(response.getData());
                })
                .url(EspUrl.COMPANY_DETAIL)
                .get( id);
    }

    @Override
    public void unBind(UnBindDTO unBindDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), (request, response) -> {
                    // Nothing is read from the reply; the view is just told to close.
                    mView.unBindSuccess();
                })
                .url(EspUrl.UN_BIND_PROJECT_OR_COMPANY)
                .showProgress(mView.getContext())
                .post(unBindDTO);

    }
}
