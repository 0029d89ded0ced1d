/*
 * Issues the two product record requests, each a POST of a small map body with a progress
 * indicator shown. The list request sends the order id and hands the parsed ProductRecordBean to
 * requestDataSuccess. The delete request sends one quote id and reports either success or the
 * HttpFailure to the view.
 */
package com.brarerix.crm.common.mine_product_record_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.ProductRecordBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyProductRecordListPresenter extends BasePresenterImpl<MyProductRecordListContract.View> implements MyProductRecordListContract.Presenter {
    @Override
    public void requestList(boolean showProgress, String orderId) {
        Map map = new HashMap();
        map.put("orderId", orderId);
        HttpClient.<ProductRecordBean>request(mView.getNetTag(), new TypeToken<Response<ProductRecordBean>>() {
        }.getType(), (request, response) -> {
            mView.requestDataSuccess(response.getData());
        })
                .url("https://api.example/api-crm-deal/v1/crm/deal/queryOrderProductDetails")
                .showProgress(mView.getContext())
                .post(map);
    }

    @Override
    public void deleteRecord(String productQuoteId) {
        Map map = new HashMap();
        List<String> list = new ArrayList<>();
        list.add(productQuoteId);
        // The delete endpoint takes a list under productQuoteIds, so the single id is wrapped in a
        // one-element list.
        map.put("productQuoteIds", list);
        // The response body is not read; any success simply calls deleteSuccess.
        HttpClient.<String>request(mView.getNetTag(), (request, response) -> {
            mView.deleteSuccess();
        })
                .onFailure(failure -> mView.deleteFailure(failure))
                .url("https://api.example/api-crm-deal/v1/crm/deal/deleteChanceProduct")
                .showProgress(mView.getContext())
                .post(map);
    }
}
