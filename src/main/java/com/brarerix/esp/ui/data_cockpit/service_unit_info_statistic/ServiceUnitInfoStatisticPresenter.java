/*
 * Posts the filter DTO to the service-unit statistics endpoint and routes the reply back to the
 * view. The request carries the view's net tag and shows a progress indicator while it runs.
 */
package com.brarerix.esp.ui.data_cockpit.service_unit_info_statistic;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.model.request.BaseDataCockpitDTO;
import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.belmetec.esp.model.result.ServiceUnitInfoStatisticItemVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ServiceUnitInfoStatisticPresenter extends BasePresenterImpl<ServiceUnitInfoStatisticContract.View>
        implements ServiceUnitInfoStatisticContract.Presenter {

    @Override
    public void requestList(BaseDataCockpitDTO dto) {
        // The TypeToken keeps the full generic type, so the body decodes into a page of
        // ServiceUnitInfoStatisticItemVO. result.getData() may be null, and the view handles that
        // case, while a failure only signals requestListFailure.
        Type type = new TypeToken<Response<DataCockpitPageVO<ServiceUnitInfoStatisticItemVO>>>(){}.getType();
        HttpClient.request(mView.getNetTag(), type,
                (request, result) -> mView.requestListSuccess(result.getData()))
                .onFailure(failure -> mView.requestListFailure())
                .url(EspUrl.HOME_DATA_SERVICE_UNIT_STATISTIC)
                .showProgress(mView.getContext())
                .post(dto);
    }
}
