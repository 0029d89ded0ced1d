/*
 * Posts the company list query to its endpoint and routes the outcome back to the view. Gson
 * parses the body as a Response wrapping a DataCockpitPageVO of TeamInfoVO. On success the inner
 * data, which may be null, goes to requestListSuccess; any failure calls requestListFailure with
 * no details. The view's net tag labels the request.
 */
package com.belmetec.esp.home.data_down.service_specialist_company_list;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.depend.government.depend_corporation.model.request.ConnectCompanyDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.TeamInfoVO;
import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * des:企业列表
 */
public class ServiceSpecialistCompanyListPresenter extends BasePresenterImpl<ServiceSpecialistCompanyListContract.View>
        implements ServiceSpecialistCompanyListContract.Presenter{

    @Override
    public void requestList(ConnectCompanyDTO dto) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // build the nested page and item objects; a plain class literal would lose the type
        // arguments.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<DataCockpitPageVO<TeamInfoVO>>>() {}.getType(),
                (call, data) -> mView.requestListSuccess(data.getData()))
                .onFailure(failure -> mView.requestListFailure())
                .url(EspUrl.DATA_DOWN_SERVICE_SPECIAL_COMPANY_LIST)
                .post(dto);
    }
}
