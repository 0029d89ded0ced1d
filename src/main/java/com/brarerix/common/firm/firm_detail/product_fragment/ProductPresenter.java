/*
 * Posts the product-list DTO under the view's network tag and parses the reply as
 * Response<ProductListVO>. On success it passes the data, which may be null, to
 * requestListSuccess.
 */
package com.brarerix.common.firm.firm_detail.product_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ProductPresenter extends BasePresenterImpl<ProductContract.View>
        implements ProductContract.Presenter {

    @Override
    public void requestList(ProductListDTO productListDTO) {

        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ProductListVO>>(){}.getType(),
                (request, response) -> mView.requestListSuccess(response.getData()))
                .url("https://api.example/api-crm-deal/v1/crm/deal/queryProductList")
                .post(productListDTO);
    }

}
