/*
 * Sends the order list queries for the selection screen and forwards each decoded page to the
 * view. Both overloads build a request tagged with the view's network tag and decode the response
 * as an order list page. They optionally show a progress dialog, then post the DTO with the
 * refresh layout handed to the HTTP client.
 */
package com.brarerix.crm.common.select_my_order;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.order.OrderManageListDTO;
import com.brarerix.crm.model.request.order.OrderRecordListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectOrderPresenter extends BasePresenterImpl<SelectOrderContract.View> implements SelectOrderContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, boolean isShowProgress, OrderManageListDTO dto) {
        // The callback passes only the response data and the caller's refresh flag, and the view
        // treats null data as a page that did not load.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderManageListVO>>() {
        }.getType(), (e, resp) -> mView.requestListSuccess(isRefresh, resp.getData()))
                .url("https://crm-api.example/api-crm-deal/v1/crm/deal/queryOrderList");
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto, refreshLayout);
    }

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, boolean isShowProgress, OrderRecordListDTO dto) {
        // Same flow as the general list, but against the customer order endpoint, with a result of
        // the same shape.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderManageListVO>>() {
        }.getType(), (e, resp) -> mView.requestListSuccess(isRefresh, resp.getData()))
                .url("https://crm-api.example/api-crm-deal/v1/crm/deal/queryCustomerContainsOrder");
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto, refreshLayout);
    }
}
