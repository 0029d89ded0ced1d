/*
 * Loads one company record for the detail view: it sends a GET to the company-detail endpoint with
 * the given id and passes the response's data payload to the view's requestDetailSuccess.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.CompanyDetail;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.depend.government.depend_corporation.model.result.TeamInfoVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DetailPresenter extends BasePresenterImpl<DetailContract.View> implements DetailContract.Presenter {
    @Override
    public void requestDetail(String id) {
        // The anonymous TypeToken subclass keeps the full generic type Response<TeamInfoVO> at
        // runtime, so the response can be parsed into that wrapper.
        Type type = new TypeToken<Response<TeamInfoVO>>() {
        }.getType();

        // The view's net tag labels this request. The callback forwards the payload without
        // checking it; the view's null check handles an empty payload.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestDetailSuccess(response.getData()))
                .url(EspUrl.COMPANY_DETAIL)
                .get(id);
    }
}
