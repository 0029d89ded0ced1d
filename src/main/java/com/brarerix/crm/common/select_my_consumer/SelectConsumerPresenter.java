/*
 * Posts a customer list query and hands the decoded data back to the view. type chooses the
 * endpoint: 0 uses the list-selection one and any other value uses the approve-query one. The body
 * is parsed as Response<ConsumerSelectVO>, and only getData() and isRefresh go to the view.
 */
package com.brarerix.crm.common.select_my_consumer;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.consumer_manage.ConsumerManageListDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectConsumerPresenter extends BasePresenterImpl<SelectConsumerContract.View>
        implements SelectConsumerContract.Presenter {
    @Override
    public void requestList(SmartRefreshLayout refreshLayout, boolean isRefresh,
                            boolean isShowProgress, ConsumerManageListDTO dto, int type) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ConsumerSelectVO>>() {
                }.getType(),
                (request1, result) -> mView.requestListSuccess(isRefresh, result.getData()));

        if (type == 0) {
            request.url("https://backend.example/api-crm-customer/v1/crm/customer/selectList");
        } else {
            request.url("https://backend.example/api-crm-customer/v1/crm/customer/approveQueryCustomer");
        }

        // Progress is shown only on request, which in the activity is only the first load.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }

        request.post(dto, refreshLayout);
    }
}
