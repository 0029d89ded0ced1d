/*
 * Fetches one page of refund approvals by posting the DTO to the refund list endpoint and passing
 * the result back to the view.
 */
package com.brarerix.crm.common.mine_order_refund_fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.result.refund.RefundManageListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class MyOrderRefundListPresenter extends BasePresenterImpl<MyOrderRefundListContract.View> implements MyOrderRefundListContract.Presenter {
    @Override
    public void requestList(boolean refresh, OrderRefundListDTO dto) {
        // The body is parsed as Response<RefundManageListVO>, and its data goes to the view with
        // the caller's refresh flag; only a success handler is attached.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<RefundManageListVO>>() {
                }.getType(), (request1, response) -> mView.requestListSuccess(refresh, response.getData()))
                .url("https://api.service.example/api-approve/v1/oa/approve/crm/selectRefundList");
        request.post(dto);
    }
}
