/*
 * Sends the two product record calls for the view: a GET of all quotes for a chance and a POST
 * that deletes quotes by id. Both show a progress dialog and report only success to the view.
 * requestList forwards the parsed data, while deleteChanceProduct just signals that it finished.
 */
package com.brarerix.crm.chance.product_record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.chance.model.request.ChanceProductDeleteRequst;
import com.brarerix.crm.chance.model.result.ProductRecordListData;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * P层
 */
public class ProductRecordPresenter extends BasePresenterImpl<ProductRecordContract.View>
        implements ProductRecordContract.Presenter {


    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, String chanceId) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ProductRecordListData>>() {
                }.getType(),
                new OnSuccessListener<Response<ProductRecordListData>>() {
                    @Override
                    public void success(Request request, Response<ProductRecordListData> response) {
                        mView.requestListSuccess(response.getData());
                    }
                });
        // chanceId goes in as a query parameter. The progress dialog is shown on every call,
        // including pull-to-refresh.
        request.url("https://crm-api.example/api-crm-chance/v1/crm/chance/selectQuotationsByChance")
                .showProgress(mView.getContext())
                .param("chanceId",chanceId)
                .get();
    }

    /**
     * 删除订单产品
     */
    @Override
    public void deleteChanceProduct(ChanceProductDeleteRequst request) {
        // The delete response is declared with the same ProductRecordListData type as the list
        // call, but its data is not passed on. The view reloads the list itself in deleteSuccess.
        Request requests = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ProductRecordListData>>() {
                }.getType(),
                new OnSuccessListener<Response<ProductRecordListData>>() {
                    @Override
                    public void success(Request request, Response<ProductRecordListData> response) {
                        mView.deleteSuccess();
                    }
                });
        // The request object, with its list of quote ids, is posted as the body.
        requests.url("https://crm-api.example/api-crm-deal/v1/crm/deal/deleteChanceProduct")
                .showProgress(mView.getContext())
                .post(request);
    }
}
