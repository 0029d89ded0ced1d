/*
 * Sends one chance-list page request and relays the outcome to the view: parsed data goes to
 * requestListSuccess and failures go to requestListFailure. A progress dialog is attached only
 * when isProgress is true, which the activity passes only for its first load.
 */
package com.brarerix.crm.product.product_filter_select_chance;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ProductFilterSelectChancePresenter extends BasePresenterImpl<ProductFilterSelectChanceContract.View> implements ProductFilterSelectChanceContract.Presenter {
    @Override
    public void requestList(boolean isProgress, ChanceListRequest request) {
        Request httpRequest = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ChanceListResult>>() {}.getType(),
                (request1, response) -> mView.requestListSuccess(response.getData()))
                .onFailure(failure -> mView.requestListFailure())
                .url("https://crm-api.example/api-crm-chance/v1/crm/chance/selectList");
        // The builder is kept in a variable so the progress dialog can be added conditionally
        // before post sends the request.
        if (isProgress) {
            httpRequest.showProgress(mView.getContext());
        }
        httpRequest.post(request);
    }
}
