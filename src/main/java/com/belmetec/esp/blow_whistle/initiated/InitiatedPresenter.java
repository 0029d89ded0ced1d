/*
 * Posts the submitted-matters list request to EspUrl.PROBLEM_MATTER_PAGE_I_STARTED_ITEM and routes
 * the reply to the view. The parsed data goes to requestListSuccess, and a failure goes to
 * requestListFailure.
 */
package com.belmetec.esp.blow_whistle.initiated;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.blow_whistle.model.request.InitiatedListDTO;
import com.belmetec.esp.blow_whistle.model.result.WillListVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class InitiatedPresenter extends BasePresenterImpl<InitiatedContract.View> implements InitiatedContract.Presenter{

    @Override
    public void requestList(InitiatedListDTO dto, SmartRefreshLayout refreshLayout) {
        // The TypeToken keeps the full generic type Response<WillListVO>, which a plain class
        // literal would lose to erasure, so the reply body can be parsed into it.
        Type type = new TypeToken<Response<WillListVO>>() {
        }.getType();
        // The view's net tag goes with the request, and the refresh layout is passed on to post
        // together with the request body.
        HttpClient.request(mView.getNetTag(), type, (request, response) ->
                        mView.requestListSuccess(response.getData()))
                .onFailure(failure -> mView.requestListFailure())
                .url(EspUrl.PROBLEM_MATTER_PAGE_I_STARTED_ITEM)
                .post(dto, refreshLayout);
    }
}
