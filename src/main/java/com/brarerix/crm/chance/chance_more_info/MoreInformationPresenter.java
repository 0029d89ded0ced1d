/*
 * Fetches the entries for a chance and a customer with a GET request built through chained calls,
 * and passes the parsed list to the view's setMore. The anonymous TypeToken keeps the full generic
 * type Response<List<ChanceMoreBean>>, so Gson can parse the JSON into it. The request is tagged
 * with the view's net tag and shows a progress indicator in the view's context.
 */
package com.brarerix.crm.chance.chance_more_info;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.chance.model.result.ChanceMoreBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MoreInformationPresenter extends BasePresenterImpl<MoreInformationContract.View> implements MoreInformationContract.Presenter {
    @Override
    public void getMore(String chanceId,String customerId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ChanceMoreBean>>>() {}.getType(), new OnSuccessListener<Response<List<ChanceMoreBean>>>() {
            @Override
            public void success(Request request, Response<List<ChanceMoreBean>> response) {
                // setMore ignores a null or empty list, so an empty result leaves the screen as it
                // was.
                mView.setMore(response.getData());
            }
        })
                .url("https://crm-api.example/api-crm-chance/v1/crm/chance/selectMoreInfo")
                .showProgress(mView.getContext())
                .param("chanceId", chanceId)
                .param("customerId", customerId)
                .get();

    }
}
