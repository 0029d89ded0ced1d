/*
 * Posts the order-list query for the select-order screen and reports the outcome through the view
 * contract's two callbacks.
 */
package com.brarerix.crm.product.product_filter_select_order;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ProductFilterSelectOrderPresenter extends BasePresenterImpl<ProductFilterSelectOrderContract.View> implements ProductFilterSelectOrderContract.Presenter {

    @Override
    public void requestList(boolean progress, OrderManageListDTO dto) {
        // The reply is parsed as Response<OrderManageListVO>, and only its data part reaches the
        // view, where it may be null; the request carries the view's net tag.
        Request request = HttpClient.request(
                mView.getNetTag(), new TypeToken<Response<OrderManageListVO>>() {}.getType(),
                (serializeResponse, response) -> {
                    mView.requestListSuccess(response.getData());
                }
        ).onFailure(failure -> mView.requestListFailure())
                .url("https://crm-api.example/api-crm-deal/v1/crm/deal/queryOrderList");
        // A progress dialog is attached only when asked for, which the activity does for its first
        // load; refresh, search and paging use the list's own indicators.
        if (progress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }
}
