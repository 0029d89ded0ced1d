/*
 * Presenter for the data-down company list, issuing two network calls on behalf of the view and
 * reporting each outcome back to it. Each request is tagged with the view's net tag. requestList
 * POSTs the query DTO and reports success or failure separately. requestIndustryList GETs the
 * industry list and reports both success and failure through the same success callback.
 */
package com.belmetec.esp.home.data_down.home_company_list;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.result_model.CompanyIndustryBean;
import com.belmetec.esp.depend.government.depend_corporation.model.request.ConnectCompanyDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.DownDataCorporationVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DataDownCompanyListPresenter extends BasePresenterImpl<DataDownCompanyListContract.View> implements DataDownCompanyListContract.Presenter {

    @Override
    public void requestList(ConnectCompanyDTO model) {
        // The anonymous TypeToken subclass keeps the generic Response type so Gson can parse the
        // nested data.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DownDataCorporationVO>>() {
        }.getType(), (request, response) -> {
            mView.requestListSuccess(response.getData());
        }).onFailure((failure) -> {
            mView.requestListFailure();
        }).url(EspUrl.DATA_DOWN_HOME_COMPANY_LIST).post(model);
    }

    @Override
    public void requestIndustryList() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<CompanyIndustryBean>>>() {
        }.getType(), (request, response) -> {
            mView.requestIndustryListSuccess(response.getData());
        }).onFailure((failure) -> {
            // On failure the success callback receives null, so the view must treat a null list as
            // "no industries".
            mView.requestIndustryListSuccess(null);
        }).url(EspUrl.COMPANY_INDUSTRY_LIST).get();
    }
}
