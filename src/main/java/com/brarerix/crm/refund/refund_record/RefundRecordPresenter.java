/*
 * Sends the refund list query as a POST and routes the result back to the view. The success
 * listener passes the decoded data and the caller's refresh flag to requestListSuccess, and an
 * HTTP failure calls requestListFailure. The request is tagged with the view's network tag, and a
 * progress indicator is attached only when showProgress is set.
 */
package com.brarerix.crm.refund.refund_record;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.refund.RefundManageListDTO;
import com.brarerix.crm.model.result.refund.RefundManageListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class RefundRecordPresenter extends BasePresenterImpl<RefundRecordContract.View> implements RefundRecordContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showProgress, RefundManageListDTO refundRecordListDTO) {
        // The TypeToken keeps the generic type, so the client parses the body as a Response
        // wrapping RefundManageListVO.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<RefundManageListVO>>() {
                }.getType(),
                new OnSuccessListener<Response<RefundManageListVO>>() {
                    @Override
                    public void success(Request request, Response<RefundManageListVO> response) {
                        // getData may return null; the view then only stops its indicators and
                        // leaves the list unchanged.
                        mView.requestListSuccess(isRefresh, response.getData());
                    }
                }
        ).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                mView.requestListFailure();
            }
        });
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.url("https://crm-api.example/api-crm-refund/v1/crm/refund/selectList")
                .post(refundRecordListDTO);
    }
}
