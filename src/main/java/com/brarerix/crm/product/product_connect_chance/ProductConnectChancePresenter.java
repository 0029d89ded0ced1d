/*
 * Posts the product-linked opportunity query and routes the outcome back to the view. Parsed data
 * goes to requestListSuccess, and any failure goes to requestListFailure.
 */
package com.brarerix.crm.product.product_connect_chance;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.product.product_connect_order.ProductConnectOrderDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 关联商机实现类
 */
public class ProductConnectChancePresenter extends BasePresenterImpl<ProductConnectChanceContract.View>
        implements ProductConnectChanceContract.Presenter {

    //请求列表
    @Override
    public void requestList(boolean showProgress, ProductConnectOrderDTO dto) {
        Request request;
        // The TypeToken makes the client parse the body as a Response wrapping
        // ProductConnectChanceVO. Only getData() is forwarded, so a missing data field reaches the
        // view as null.
        request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ProductConnectChanceVO>>() {
                }.getType(),
                (request1, response) -> mView.requestListSuccess(response.getData()))
                .onFailure((HttpFailure failure) -> mView.requestListFailure())
                .url("https://api.crm.example/api-crm-deal/v1/crm/deal/queryProductCorrelationChance");
        // The activity asks for the dialog only on its first load.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The DTO is sent as the POST body.
        request.post(dto);
    }
}
