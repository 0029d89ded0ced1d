/*
 * Posts the refund list query to the selectList endpoint. It forwards the parsed
 * RefundManageListVO and the caller's isRefresh flag to requestListSuccess, or calls
 * requestListFailure on error.
 */
package com.brarerix.crm.refund.refund_manage;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.refund.RefundManageListDTO;
import com.brarerix.crm.model.result.refund.RefundManageListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class RefundManagePresenter extends BasePresenterImpl<RefundManageContract.View> implements RefundManageContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean showDialog, RefundManageListDTO dto) {
        // The TypeToken keeps the generic Response<RefundManageListVO> type for parsing.
        // t.getData() is passed on even when null, and the view checks for that case.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<RefundManageListVO>>() {
                }.getType(), (req, t) -> mView.requestListSuccess(isRefresh, t.getData()))
                .onFailure(failure -> mView.requestListFailure())
                .url("https://api.example/api-crm-refund/v1/crm/refund/selectList");
        // A progress dialog is attached only when requested; the activity asks for one only when
        // reloading after a child screen returns.
        if (showDialog) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);

    }
}
