/*
 * Sends one POST for each requestList call and passes the result to the view. The request is built
 * with a Gson type token so the body parses as Response<ProductListVO>. The endpoint depends on
 * whether the DTO carries product ids, a progress dialog is shown only when asked, and the DTO is
 * posted last. On success the view gets response.getData(), which may be null; on failure it gets
 * requestListFailure.
 */
package com.brarerix.crm.product.select_product;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.product.ProductListDTO;
import com.brarerix.crm.model.result.product.ProductListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.collections.CollectionUtils;

public class SelectProductPresenter extends BasePresenterImpl<SelectProductContract.View> implements SelectProductContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showProgress, ProductListDTO data) {

        // The view's net tag goes with the request, and the success lambda captures isRefresh so
        // the view knows whether to replace or append rows.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ProductListVO>>() {
                }.getType(),
                (request1, response) -> {
                    mView.requestListSuccess(isRefresh, response.getData());
                }).onFailure(failure -> mView.requestListFailure());

        // Null or empty ids select the search endpoint; a non-empty list selects the second one.
        if (CollectionUtils.isEmpty(data.getProductIds())) {
            request.url("https://api.example/api-crm-deal/v1/crm/deal/queryProductListByOrderOrChance");
        } else {
            request.url("https://api.example/api-crm-deal/v1/crm/deal/editOrderPriceList");

        }
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(data);
    }
}
