/*
 * Posts the order list query through HttpClient and routes the parsed result or the failure back
 * to the attached view.
 */
package com.brarerix.crm.order.sale_target_connect_order;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class SaleTargetConnectOrderPresenter extends BasePresenterImpl<SaleTargetConnectOrderContract.View> implements SaleTargetConnectOrderContract.Presenter {
    @Override
    public void requestList(boolean isRefresh, boolean showProgress, OrderManageListDTO orderManageListDTO) {
        // The TypeToken gives the parser the full generic Response<OrderManageListVO> type. Only
        // the data payload reaches the view, together with the unchanged isRefresh flag.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderManageListVO>>() {
                }.getType(),
                (req, res) -> mView.requestListSuccess(isRefresh,
                        res.getData()))
                .onFailure(((HttpFailure failure) -> {
                    mView.requestListFailure();
                }))
                .url("https://api.example/api-crm-deal/v1/crm/deal/queryOrderList");
        // Only the initial load and reloads after the detail screen ask for progress. Search,
        // refresh, load more and event reloads pass false.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The request is posted last, after the callbacks, URL and optional progress have been
        // set.
        request.post(orderManageListDTO);
    }
}
