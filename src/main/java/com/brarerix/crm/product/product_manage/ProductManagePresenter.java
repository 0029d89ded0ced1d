/*
 * Posts the query DTO through HttpClient, tagged with the view's net tag, and passes the result
 * back to the view: the response data with the unchanged isRefresh flag on success, or a call with
 * no arguments on failure.
 */
package com.brarerix.crm.product.product_manage;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.product.ProductListDTO;
import com.brarerix.crm.model.result.product.ProductListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ProductManagePresenter extends BasePresenterImpl<ProductManageContract.View> implements ProductManageContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showLoading, ProductListDTO dataBean) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ProductListVO>>() {
        }.getType(), (request1, response) -> mView.requestListSuccess(isRefresh, response.getData()))
                .onFailure(failure -> mView.requestListFailure()).url("https://api.example/api-crm-deal/v1/crm/deal/queryProductList");
        // The activity asks for progress only on the first load, a sort or filter change, and
        // reloads after another screen returns.
        if (showLoading) {
            request.showProgress(mView.getContext());
        }
        request.post(dataBean);
    }
}
