/*
 * A presenter that makes network calls for the payment list screen and passes the results back to
 * its view. queryPayStyle fetches the options for a given dictionary parent id. requestList posts
 * a query DTO and reports either a page of results or a failure. Both calls tag the request with
 * the view's net tag.
 */
package com.brarerix.crm.payment_manage.payment_manage;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.model.request.payment_manage.PaymentManageListDTO;
import com.brarerix.crm.model.result.payment_manage.PaymentManageListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PaymentManagePresenter extends BasePresenterImpl<PaymentManageContract.View> implements PaymentManageContract.Presenter {

    @Override
    public void queryPayStyle(String dictionaryParentId) {
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), dictionaryParentId,
                crmQuerySelectTypeBean -> mView.queryPayStyleSuccess(crmQuerySelectTypeBean));
    }

    /**
     * isLoadMore is handed back unchanged on success, so the view can tell a next page from a
     * fresh list. A progress indicator is shown only when openProgressBar is true. A failure
     * reaches the view only as requestListFailure(), without detail.
     */
    @Override
    public void requestList(boolean isLoadMore, boolean openProgressBar, PaymentManageListDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PaymentManageListVO>>() {
                }.getType(),
                (request1, response) -> mView.requestListSuccess(isLoadMore, response.getData()))
                .onFailure(failure -> mView.requestListFailure())
                .url("https://api.example/api-crm-backpay/v1/crm/backPay/queryBackPayRecordAllList");
        if (openProgressBar) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }

}
