/*
 * Sends the product record screen's four network calls and routes each reply to the view. The two
 * queries and the draft save all decode a Response<ProductRecordBean> and hand its data to
 * requestDataSuccess. A save therefore refreshes the screen with whatever the server returns,
 * while the delete call only signals deleteSuccess.
 */
package com.brarerix.crm.order.product_record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.model.ProductRecordBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductRecordPresenter extends BasePresenterImpl<ProductRecordContract.View> implements ProductRecordContract.Presenter {
    @Override
    public void requestOrderReportPrice(SmartRefreshLayout mRefreshLayout, boolean showLoading, String orderId) {
        // The body is a raw map with the single orderId key. The refresh layout is passed to post
        // alongside it.
        Map param = new HashMap();
        param.put("orderId", orderId);
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ProductRecordBean>>() {
                }.getType(), (req, response) -> mView.requestDataSuccess(response.getData()))
                .url("https://api.example/api-crm-deal/v1/crm/deal/queryOrderProductDetails");
        if (showLoading) {
            request.showProgress(mView.getContext());
        }
        request.post(param, mRefreshLayout);
    }

    @Override
    public void queryReportPriceFromCache(SmartRefreshLayout mRefreshLayout, boolean showLoading) {
        Map param = new HashMap();
        // The draft is looked up by team only, using the stored company id as a string rather than
        // the order id.
        param.put("teamId", SharedUtils.getCompanyId());
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ProductRecordBean>>() {
                }.getType(), (req, response) -> mView.requestDataSuccess(response.getData()))
                .url("https://api.example/api-crm-deal/v1/crm/deal/queryProductPriceDraft");
        if (showLoading) {
            request.showProgress(mView.getContext());
        }
        request.post(param, mRefreshLayout);

    }

    @Override
    public void saveReportPriceToCache(ProductRecordBean bean) {
        // Always shows a progress dialog and posts the whole bean as the body. No refresh layout
        // is passed, since saves start from the delete dialog.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ProductRecordBean>>() {
                }.getType(), (request, response) -> mView.requestDataSuccess(response.getData()))
                .url("https://api.example/api-crm-deal/v1/crm/deal/saveProductPriceDraft")
                .showProgress(mView.getContext())
                .post(bean);
    }

    @Override
    public void deleteRecord(String bean) {
        // Wraps the single id in a one-element list under productQuoteIds. The reply body is not
        // parsed, and only success reaches the view.
        Map param = new HashMap();
        List<String> productQuoteIds = new ArrayList<>();
        productQuoteIds.add(bean);
        param.put("productQuoteIds", productQuoteIds);
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.deleteSuccess())
                .url("https://api.example/api-crm-deal/v1/crm/deal/deleteChanceProduct")
                .showProgress(mView.getContext())
                .post(param);
    }
}
