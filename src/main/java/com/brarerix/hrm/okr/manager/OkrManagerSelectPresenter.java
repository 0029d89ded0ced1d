/*
 * Loads the OKR cycle list with a GET request tagged with the view's net tag and shows a progress
 * indicator while it runs. The response data goes straight to searchCycleSuccess. The failure
 * callback is empty, so an error gives the view no callback.
 */
package com.brarerix.hrm.okr.manager;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.okr.bean.OkrCycleListBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class OkrManagerSelectPresenter extends BasePresenterImpl<OkrManagerSelectConstract.View> implements OkrManagerSelectConstract.Presenter {
    @Override
    public void searchCycle() {
        // The response data may be null; the view's searchCycleSuccess treats null the same as an
        // empty list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<OkrCycleListBean>>>() {
        }.getType(), (request, response) -> mView.searchCycleSuccess(response.getData()))
                .showProgress(mView.getContext()).onFailure(failure -> {
                })
                .url("https://hrm-api.example/api-hrm-salary/v1/hrm/okr/cycle/listCycle")
                .showProgress(mView.getContext()).get();
    }
}
