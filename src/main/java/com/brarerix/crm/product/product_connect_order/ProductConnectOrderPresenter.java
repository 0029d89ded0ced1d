/*
 * Sends the linked-order query as a POST and passes the outcome to the view. Parsed response data,
 * which may be null, goes to requestListSuccess, and any failure goes to requestListFailure. The
 * request is tied to the view's net tag, and a progress dialog appears only when isLoading is
 * true.
 */
package com.brarerix.crm.product.product_connect_order;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ProductConnectOrderPresenter extends BasePresenterImpl<ProductConnectOrderContract.View>  implements ProductConnectOrderContract.Presenter{


    @Override
    public void requestList(boolean isLoading, ProductConnectOrderDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ProductConnectOrderVO>>() {}.getType(), (request1, response) -> {
            mView.requestListSuccess(response.getData());
        }).onFailure(failure -> {
            mView.requestListFailure();
        }).url("https://api.example/api-crm-deal/v1/crm/deal/queryProductCorrelationOrder");
        if (isLoading)request.showProgress(mView.getContext());
        request.post(dto);
    }
}
