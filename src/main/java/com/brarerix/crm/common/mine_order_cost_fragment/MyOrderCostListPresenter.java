/*
 * Posts the order cost query to the approve service's cost-list endpoint and returns the decoded
 * CostListResult to the view with the caller's refresh flag.
 */
package com.brarerix.crm.common.mine_order_cost_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.cost.model.result.CostListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MyOrderCostListPresenter extends BasePresenterImpl<MyOrderCostListContract.View> implements MyOrderCostListContract.Presenter {
    @Override
    public void requestList(boolean isRefresh, OrderCostListDTO orderCostListDTO) {
        // The TypeToken subclass preserves Response<CostListResult> for Gson. This list never
        // shows a progress dialog.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CostListResult>>() {
                }.getType(),
                (request1, costListResultResponse) -> mView.requestListSuccess(isRefresh, costListResultResponse.getData())
        );
        // The URL is set first, then the same request object is posted with the DTO.
        request
                .url("https://api.crm.example/api-approve/v1/oa/approve/crm/queryCostList ");
        request
                .post(orderCostListDTO);
    }
}
