/*
 * Backs the product detail screen with three calls, each keyed by one product id: load the detail,
 * delete the product, and check edit and delete permissions. Each result goes straight to the
 * matching view callback. The first two calls show a progress dialog while they run.
 */
package com.brarerix.crm.product.product_detail;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.model.result.product.ProductDetailVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailPresenter extends BasePresenterImpl<ProductDetailContract.View> implements ProductDetailContract.Presenter {
    @Override
    public void requestDetail(String productId) {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);

        // The TypeToken passes the generic Response<ProductDetailVO> type to the client for
        // parsing. getData() is handed on without a check, so the view may receive null.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ProductDetailVO>>(){}.getType(), (request, response) -> {
            mView.requestDetailSuccess(response.getData());
        }).url("https://crm-api.example/api-crm-deal/v1/crm/deal/queryProductDetails").showProgress(mView.getContext()).post(map);
    }

    @Override
    public void deleteProduct(String productId) {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);

        HttpClient.request(mView.getNetTag(), (request, response) -> {
            mView.deleteSuccess();
        }).url("https://crm-api.example/api-crm-deal/v1/crm/deal/deleteProduct").showProgress(mView.getContext()).post(map);
    }

    @Override
    public void requestAuth(String productId) {
        List<String> list = new ArrayList<>();
        list.add(productId);

        QueryAppModelCodeRequest request = new QueryAppModelCodeRequest(list);
        // The returned model list is tested for one edit code and one delete code, and the view
        // gets the two flags in that order.
        BaseUtils.queryAppModelCode(mView.getNetTag(), request, modelList -> {
            boolean editAuth = BaseUtils.isContainPermission("CRM-M6-P1-E1", modelList);
            boolean delAuth = BaseUtils.isContainPermission("CRM-M6-P1-D1", modelList);
            mView.requestAuthSuccess(editAuth, delAuth);
        });
    }
}
