/*
 * Sends the detail and delete requests as GET calls with a refundId query parameter. Each is
 * tagged with the view's network tag, shows progress, and calls the matching View method on
 * success.
 */
package com.brarerix.crm.refund.refund_manage_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.result.refund.RefundDetailVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class RefundDetailPresenter extends BasePresenterImpl<RefundDetailContract.View>
        implements RefundDetailContract.Presenter {

    @Override
    public void requestDetail(String refundId) {
        // The parsed data may be null, and the activity ignores a null result.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<RefundDetailVO>>(){}.getType(),
                (request, result) -> mView.requestDetailSuccess(result.getData()))
                .url("https://api.example/api-crm-refund/v1/crm/refund/selectDetails")
                .showProgress(mView.getContext())
                .param("refundId",refundId)
                .get();
    }

    @Override
    public void deleteRefund(String refundId) {
        // Uses the overload without a response type, so only completion matters, and deleteSuccess
        // gets nothing from the response.
        HttpClient.request(
                mView.getNetTag(),
                (request, result) -> mView.deleteSuccess())
                .url("https://api.example/api-crm-refund/v1/crm/refund/remove")
                .showProgress(mView.getContext())
                .param("refundId",refundId)
                .get();
    }
}
