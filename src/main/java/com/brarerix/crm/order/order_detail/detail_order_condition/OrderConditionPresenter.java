/*
 * Sends the feed query as a POST body and passes the outcome to the view. On success it passes the
 * page data along with the caller's isRefresh flag; on failure it calls requestListFailure. The
 * request is built first so that the progress indicator can be attached before post sends it, and
 * the indicator is attached only when isShowLoading is true. The refresh layout is handed to post
 * along with the query.
 */
package com.brarerix.crm.order.order_detail.detail_order_condition;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.consumer_manage.ConsumerConditionListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerConditionVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderConditionPresenter extends BasePresenterImpl<OrderConditionContract.View> implements OrderConditionContract.Presenter {
    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh, boolean isShowLoading, ConsumerConditionListDTO conditionListDTO) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ConsumerConditionVO>>() {}.getType()
                , (req, response) -> mView.requestListSuccess(isRefresh, response.getData()))
                .url("https://api.crm.example/api-crm-base/v1/crm/dynamic/queryDynamicList")
                .onFailure(httpFailure -> {
                    mView.requestListFailure();
                });
        if (isShowLoading)
            request.showProgress(mView.getContext());
        request.post(conditionListDTO, refreshLayout);
    }
}
