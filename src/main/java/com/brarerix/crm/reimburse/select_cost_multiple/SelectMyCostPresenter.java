/*
 * Posts the cost list query for the picker screen and returns the parsed data to the view
 * unchanged, along with the caller's clear flag.
 */
package com.brarerix.crm.reimburse.select_cost_multiple;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.common.mine_order_cost_fragment.OrderCostListDTO;
import com.brarerix.crm.cost.model.result.CostListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectMyCostPresenter extends BasePresenterImpl<SelectMyCostContract.View> implements SelectMyCostContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean clear, boolean showProgress, OrderCostListDTO dto) {
        // The callback captures clear, so the view knows whether this reply replaces or extends
        // its list; the body is parsed as Response<CostListResult>, and only its data part, which
        // may be null, is passed on.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<CostListResult>>() {
                }.getType(),
                (request1, response) -> mView.requestListSuccess(clear, response.getData()));

        request.url("https://api.example/api-approve/v1/oa/approve/crm/queryCostList ");
        // Only the activity's first load asks for a progress dialog; refresh, paging and search
        // reloads pass false.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto, refreshLayout);
    }
}
