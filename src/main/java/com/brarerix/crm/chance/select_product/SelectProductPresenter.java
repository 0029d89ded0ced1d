/*
 * Runs the network calls for the product selection screen through HttpClient and reports each
 * result back to the view, which owns all list and paging state.
 */
package com.brarerix.crm.chance.select_product;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.chance.model.result.ProductRecordListData;
import com.brarerix.crm.model.request.product.ProductListDTO;
import com.brarerix.crm.model.result.product.ProductListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.collections.CollectionUtils;

public class SelectProductPresenter extends BasePresenterImpl<SelectProductContract.View>
        implements SelectProductContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean isShowProgress, ProductListDTO listDTO) {
        // The success callback passes the response data, which may be null, to requestListSuccess;
        // a failure only calls requestListFailure so the view can stop its indicators.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ProductListVO>>() {}.getType(), ((request1, response) ->
                mView.requestListSuccess(isRefresh, response.getData()))).onFailure(failure -> mView.requestListFailure());

        // A null or empty productIds list selects the general product query; otherwise the request
        // goes to the endpoint for the given ids.
        if (CollectionUtils.isEmpty(listDTO.getProductIds())) {
            request.url("https://api.example/api-crm-deal/v1/crm/deal/queryProductList");
        } else {
            request.url("https://api.example/api-crm-deal/v1/crm/deal/editOrderPriceList");
        }
        // The progress dialog is shown only when the caller asks, which the activity does for its
        // first load and after a return from product detail.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(listDTO);
    }

    @Override
    public void requestRecordList(boolean isRefresh, String chanceId) {
        // Fetches the quotations for one chance with a GET request and a progress dialog. Only
        // success is handled, passing the data to requestRecordListSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ProductRecordListData>>() {
                }.getType(),
                new OnSuccessListener<Response<ProductRecordListData>>() {
                    @Override
                    public void success(Request request, Response<ProductRecordListData> response) {
                        mView.requestRecordListSuccess(response.getData());
                    }
                }).url("https://api.example/api-crm-chance/v1/crm/chance/selectQuotationsByChance")
                .showProgress(mView.getContext())
                .param("chanceId", chanceId)
                .get();
    }
}
