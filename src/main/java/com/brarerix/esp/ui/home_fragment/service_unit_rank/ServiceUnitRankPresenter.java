/*
 * Posts the filter DTO to the service-unit rank endpoint and hands the parsed list to the view.
 */
package com.brarerix.esp.ui.home_fragment.service_unit_rank;

import com.belmetec.esp.EspUrl;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.ui.home_fragment.model.request.ServiceUnitRankListDTO;
import com.brarerix.esp.ui.home_fragment.model.result.ServiceCommissionerRankVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ServiceUnitRankPresenter extends BasePresenterImpl<ServiceUnitRankContract.View>
        implements ServiceUnitRankContract.Presenter {

    @Override
    public void requestServiceUnitRankList(ServiceUnitRankListDTO dto) {
        // The TypeToken captures the full generic type, so Gson can parse the body as a Response
        // wrapping a list of rank items, which a plain class literal cannot express.
        Type type = new TypeToken<Response<List<ServiceCommissionerRankVO>>>() {
        }.getType();
        // The request is tagged with the view's network tag, and the callback passes on only
        // response.getData(), so the view receives the bare list.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.requestServiceUnitRankListSuccess(response.getData());
        })
                .url(EspUrl.HOME_DATA_SERVICE_UNIT_RANK_LIST)
                .post(dto);
    }
}
