/*
 * Sends the create screen's two network requests through HttpClient, tagged with the view's
 * network tag, and forwards each success to the matching view callback.
 */
package com.belmetec.esp.daily_dynamic.create;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.daily_dynamic.model.request.DailyDynamicCreateDTO;
import com.belmetec.esp.daily_dynamic.model.result.DailyDynamicDetailVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DailyDynamicCreatePresenter extends BasePresenterImpl<DailyDynamicCreateContract.View> implements DailyDynamicCreateContract.Presenter {


    @Override
    public void insert(DailyDynamicCreateDTO dto) {
        // Posts the DTO to the insert endpoint while a progress indicator shows. The response body
        // is typed as Object and never read, so any success simply calls insertSuccess.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Object>>() {
                }.getType(),
                (call, response) -> mView.insertSuccess()
        )
                .url(EspUrl.DAILY_DYNAMIC_INSERT)
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void requestDetail(String id) {
        // Passes the id to get and hands response.getData() to the view, which may be null. The
        // empty onFailure discards failures, so the form stays as it was set up.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<DailyDynamicDetailVO>>() {
                }.getType(),
                (call, response) -> mView.getDetailSuccess(response.getData())
        )
                .onFailure((httpFailure) -> {
                })
                .url(EspUrl.DAILY_DYNAMIC_DETAIL)
                .get(id);
    }
}
