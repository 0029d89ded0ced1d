/*
 * Sends one page request for a customer's orders and hands the decoded page back to the view.
 */
package com.brarerix.crm.payment_manage.select_order_with_plan;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.order.OrderListByConsumerIdDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectOrderWithPlanPresenter extends BasePresenterImpl<SelectOrderWithPlanContract.View> implements SelectOrderWithPlanContract.Presenter {
    @Override
    public void requestList(SmartRefreshLayout smartRefreshLayout, boolean isRefresh, boolean isShowProgress, OrderListByConsumerIdDTO topDTO) {
        // Gson decodes the body as Response<OrderListWithPlanVO>, and only its data part reaches
        // the view. isRefresh is passed back so the view knows whether to replace or append.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<OrderListWithPlanVO>>() {
                }.getType(), (request1, response) ->
                        mView.requestListSuccess(isRefresh, response.getData()))
                .url("https://crm-api.example/api-crm-deal/v1/crm/deal/queryCustomerBackPlay");
        // The progress dialog is shown only when the caller asks for it, which the activity does
        // for its first load only.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // The DTO is sent as the POST body, with the refresh layout passed to the same call.
        request.post(topDTO, smartRefreshLayout);
    }



}
