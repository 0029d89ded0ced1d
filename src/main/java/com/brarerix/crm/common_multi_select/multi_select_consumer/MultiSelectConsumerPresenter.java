/*
 * Posts the customer query to the customer-approval query endpoint, parses the reply as a Response
 * wrapping ConsumerSelectVO, and hands its data, together with the caller's refresh flag, to the
 * view.
 */
package com.brarerix.crm.common_multi_select.multi_select_consumer;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.consumer_manage.ConsumerManageListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MultiSelectConsumerPresenter extends BasePresenterImpl<MultiSelectConsumerContract.View>
    implements MultiSelectConsumerContract.Presenter {
    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isrefresh, boolean showProgress,ConsumerManageListDTO dto) {
        // The anonymous TypeToken subclass keeps the nested generic type at runtime, so Gson can
        // build ConsumerSelectVO inside Response.
        Request request = HttpClient
            .request(mView.getNetTag(), new TypeToken<Response<ConsumerSelectVO>>() {
                }
                    .getType(),
                (getRequest, response) -> mView.requestListSuccess(isrefresh,response.getData()))
            .url("https://api-host.example/api-crm-customer/v1/crm/customer/approveQueryCustomer");
        // Only the first load in initData asks for the dialog; refresh, search and load-more run
        // without it.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto,refreshLayout);
    }
}
