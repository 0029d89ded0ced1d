/*
 * Talks to the chance and deal services for the product quote list. requestList sends a GET with
 * the chance id as a query parameter and forwards the response data to requestListSuccess.
 * deleteChanceProduct posts the quote ids and then calls deleteSuccess, which makes the view
 * reload the list. Both requests use the view's network tag and parse the body as
 * Response<ProductRecordListData>.
 */
package com.brarerix.crm.chance.chance_product_record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.chance.model.request.ChanceProductDeleteRequst;
import com.brarerix.crm.chance.model.result.ProductRecordListData;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductRecordPresenter extends BasePresenterImpl<ProductRecordContract.View> implements
        ProductRecordContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout smartRefreshLayout,boolean showProgress, String chanceId) {
        Request<ProductRecordListData> listRequest = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ProductRecordListData>>() {
                }.getType(),
                new OnSuccessListener<Response<ProductRecordListData>>() {
                    @Override
                    public void success(Request request, Response<ProductRecordListData> productRecordListDataResponse) {
                        mView.requestListSuccess(productRecordListDataResponse.getData());
                    }
                })
                .url("https://api.crm.example/api-crm-chance/v1/crm/chance/selectQuotationsByChance");
        // The progress dialog is optional here, unlike the delete call, which always shows one.
        if (showProgress) {
            listRequest.showProgress(mView.getContext());
        }
        // Adds chanceId as the only parameter, then issues the request as a GET.
        listRequest.param("chanceId",chanceId)
                .get();
    }

    @Override
    public void deleteChanceProduct(ChanceProductDeleteRequst chanceProductDeleteRequst) {
        // The response body is parsed with the list data type but never read; reaching success is
        // what matters, and it triggers deleteSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ProductRecordListData>>() {
                }.getType(),
                new OnSuccessListener<Response<ProductRecordListData>>() {
                    @Override
                    public void success(Request request, Response<ProductRecordListData> productRecordListDataResponse) {
                        mView.deleteSuccess();
                    }
                })
                .url("https://api.crm.example/api-crm-deal/v1/crm/deal/deleteChanceProduct")
                .showProgress(mView.getContext())
                .post(chanceProductDeleteRequst);
    }
}
