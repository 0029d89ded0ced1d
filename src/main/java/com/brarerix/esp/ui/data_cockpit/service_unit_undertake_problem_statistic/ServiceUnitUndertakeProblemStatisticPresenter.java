/*
 * Posts the page request to the statistic URL through HttpClient, tagged with the view's net tag
 * and showing a progress indicator on the view's context. The response is parsed as a Response
 * wrapping DataCockpitPageVO of statistic items, and its data goes to requestListSuccess; the
 * activity treats a null page as empty. Any failure calls requestListFailure, which lets the
 * activity roll back its page number.
 */
package com.brarerix.esp.ui.data_cockpit.service_unit_undertake_problem_statistic;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.model.request.DataCockPageDTO;
import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.belmetec.esp.model.result.ServiceUnitUndertakeProblemStatisticItemVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ServiceUnitUndertakeProblemStatisticPresenter extends BasePresenterImpl<ServiceUnitUndertakeProblemStatisticContract.View> implements ServiceUnitUndertakeProblemStatisticContract.Presenter {
    @Override
    public void requestList(DataCockPageDTO pageDTO) {
        // The anonymous TypeToken subclass keeps the full generic type so Gson can build the
        // nested page and item objects.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<DataCockpitPageVO<ServiceUnitUndertakeProblemStatisticItemVO>>>() {
                }.getType(),
                (request, response) ->
                        mView.requestListSuccess(response.getData()))
                .onFailure((httpFailure) -> mView.requestListFailure())
                .url(EspUrl.DATA_COCKPIT_SERVICE_UNIT_UNDERTAKE_PROBLEM_STATISTIC)
                .showProgress(mView.getContext())
                .post(pageDTO);
    }
}
