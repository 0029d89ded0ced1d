/*
 * Fetches one chance's detail with a GET request that carries the chanceId parameter and shows a
 * progress indicator on the view's context. It passes the response data, which may be null, to the
 * view.
 */
package com.brarerix.crm.chance.chance_data_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.chance.model.result.ChanceDetailBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DataDetailPresenter extends BasePresenterImpl<DataDetailContract.View> implements  DataDetailContract.Presenter{
    @Override
    public void queryChanceDetail(String chanceId) {
        Type type = new TypeToken<Response<ChanceDetailBean>>() {
        }.getType();
        // Only a success listener is given here, so no view method is called from this class when
        // the request fails.
        HttpClient.request(mView.getNetTag(),type,new OnSuccessListener<Response<ChanceDetailBean>>() {
            @Override
            public void success(Request request, Response<ChanceDetailBean> response) {
                mView.setChanceDetail(response.getData());
            }
        }).url("https://api.example/api-crm-chance/v1/crm/chance/selectSurveyDetails")
                .showProgress(mView.getContext())
                .param("chanceId",chanceId)
                .get();
    }

}
