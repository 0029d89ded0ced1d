/*
 * Sends the screen's two network calls through HttpClient, tagged with the view's net tag. The
 * list call posts the DTO and passes the echoed isFirst flag and the response data to onSuccess.
 * The rank call queries the dictionary by type with GET.
 */
package com.belmetec.esp.common.services_commissioner.total;

import com.belmetec.esp.EspUrl;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ServicesCommissionerPresenter extends BasePresenterImpl<ServicesCommissionerContract.View> implements ServicesCommissionerContract.Presenter {

    @Override
    public void requestList(boolean isFirst,boolean isProgress, ServicesCommissionerListDTO dto) {
        // The type token tells the client how to parse the wrapped response. The data may be null,
        // and onSuccess handles that case.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ServicesCommissionerListVO>>() {}.getType(),
                (request1, response) -> mView.onSuccess(isFirst,response.getData())).onFailure(failure -> mView.onFailure());
        // The progress dialog is attached only when asked for, such as on the first load or after
        // a filter choice.
        if (isProgress) {
            request.showProgress(mView.getContext());
        }
        request.url(EspUrl.DATA_SERVICES_COMMISSIONERS_FIRST_LIST)
                .post(dto);
    }

    @Override
    public void getRankData(String type) {
        // A failed rank lookup also calls onFailure, which stops the list's refresh indicators and
        // may step pageNum back.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<List<DataListVO>>>() {}.getType(),
                (request, response) -> mView.getLevelRankSuccess(response.getData()))
                .onFailure(failure -> mView.onFailure())
                .url(EspUrl.QUERY_DICT_BY_TYPE)
                .get(type);
        DataListDTO dto=new DataListDTO();
        dto.setType2(type);
    }
}
