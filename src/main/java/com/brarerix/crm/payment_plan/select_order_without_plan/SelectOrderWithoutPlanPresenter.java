/*
 * Fetches one page of a customer's orders for the order-selection screen. It builds a request
 * tagged with the view's network tag, posts the filter DTO together with the refresh layout, and
 * parses the reply as a Response of OrderManageListVO through a Gson TypeToken. Its callback hands
 * the data and the caller's refresh flag back to the view. A progress dialog is shown only when
 * asked for.
 */
package com.brarerix.crm.payment_plan.select_order_without_plan;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.order.OrderListByConsumerIdDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectOrderWithoutPlanPresenter extends BasePresenterImpl<SelectOrderWithoutPlanContract.View>
    implements SelectOrderWithoutPlanContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean refresh, boolean showProgress, OrderListByConsumerIdDTO dto) {
        // The TypeToken keeps the generic type Response<OrderManageListVO> at runtime so the reply
        // can be parsed into it.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderManageListVO>>() {
        }.getType(), (request1, response) -> {
            // getData may be null; requestListSuccess returns early in that case.
            mView.requestListSuccess(refresh, response.getData());
        }).url("https://crm-api.example/api-crm-deal/v1/crm/deal/queryCustomerBackPlayNotExist");
        // Only the activity's first load passes true here.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The refresh layout goes along with the post; the request code here does not touch it
        // itself.
        request.post(dto, refreshLayout);
    }
}
