/*
 * Posts the order-record DTO to the customer order query and passes the outcome to the view.
 */
package com.brarerix.crm.order.order_record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.order.OrderRecordListDTO;
import com.brarerix.crm.model.result.order.OrderManageListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class OrderRecordPresenter extends BasePresenterImpl<OrderRecordContract.View> implements OrderRecordContract.Presenter {
    @Override
    public void requestList(boolean refresh, boolean showProgress, OrderRecordListDTO dto) {
        // The success lambda captures refresh and hands it back unchanged together with
        // response.getData(), which may be null. The TypeToken makes the client parse the body as
        // Response<OrderManageListVO>. A failure only calls requestListFailure, which ends the
        // animations and rolls back page.
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OrderManageListVO>>() {
                }.getType(),
                (request1, response) -> mView.requestListSuccess(refresh, response.getData()))
                .onFailure(failure -> {
                    mView.requestListFailure();
                })
                .url("https://api.example/api-crm-deal/v1/crm/deal/queryCustomerContainsOrder");
        // A progress dialog is attached only when requested, so pull-to-refresh, load-more and
        // event-driven reloads show none.
        if(showProgress){
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }
}
