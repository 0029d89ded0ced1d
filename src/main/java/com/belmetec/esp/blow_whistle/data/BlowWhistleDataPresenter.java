/*
 * Issues the four data-screen requests through HttpClient. Each request carries the view's network
 * tag, a TypeToken describing the expected Response payload, and a success lambda that forwards
 * response.getData() to the matching view callback. Type and area data are fetched with plain
 * GETs, the dictionary lookup passes its type as the GET argument, and matter data is POSTed.
 */
package com.belmetec.esp.blow_whistle.data;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.ConcludeTypeListBean;
import com.belmetec.esp.blow_whistle.model.MatterAreaData;
import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.belmetec.esp.blow_whistle.model.request.MatterDataFilterDTO;
import com.belmetec.esp.blow_whistle.model.result.HomeDownMatterListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class BlowWhistleDataPresenter extends BasePresenterImpl<BlowWhistleDataContract.View> implements BlowWhistleDataContract.Presenter {

    @Override
    public void requestMatterTypeData() {
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<List<MatterTypeData>>>() {}.getType(),
                        (request, response) -> mView.requestMatterTypeData(response.getData()))
                .showProgress(mView.getContext()).url(EspUrl.MATTER_TYPE_DATA).get();
    }

    @Override
    public void requestConcludeTypeList(String type) {
        // Unlike the other requests, this one shows no progress indicator.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<List<ConcludeTypeListBean>>>() {}.getType(),
                        (request, response) -> mView.requestConcludeTypeListSuccess(response.getData()))
                .url(EspUrl.QUERY_DICT_BY_TYPE).get(type);
    }

    @Override
    public void requestMatterData(MatterDataFilterDTO dto, SmartRefreshLayout refreshLayout, boolean isShowProgress) {
        // The request is kept in a variable because the progress indicator is added only on
        // demand, before the failure handler and URL are set.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<HomeDownMatterListVO>>() {
                }.getType(),
                (request1, response) -> mView.requestMatterDataSuccess(response.getData()));
        if (isShowProgress)
            request.showProgress(mView.getContext());
        // On failure the view is notified without any data. The filter DTO and the refresh layout
        // are handed to post together.
        request.onFailure((httpFailure) -> mView.requestMatterDataFailure())
                .url(EspUrl.PROBLEM_MATTER_DATA).post(dto, refreshLayout);

    }

    @Override
    public void requestAreaData() {
        // Area data takes no arguments, shows a progress indicator and is delivered as a list.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<List<MatterAreaData>>>() {
                        }.getType(),
                        (request, response) -> mView.requestAreaDataSuccess(response.getData()))
                .showProgress(mView.getContext()).url(EspUrl.MATTER_AREA_DATA).get();
    }

}
