/*
 * Runs the paged activity-list request and routes its outcome to the view: the parsed data goes to
 * requestListSuccess along with the caller's isRefresh flag, and any failure goes to
 * requestListFailure.
 */
package com.brarerix.crm.payment_manage.payment_manage_detail_fragment_condition;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.payment_manage.PaymentManageConditionDTO;
import com.brarerix.crm.model.result.payment_manage.PaymentManageConditionVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaymentManageConditionPresenter extends BasePresenterImpl<PaymentManageConditionContract.View>
    implements PaymentManageConditionContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout smartRefreshLayout, boolean isRefresh, boolean showProgress, PaymentManageConditionDTO conditionDTO) {
        Request request = HttpClient.request(
            mView.getNetTag(),
            new TypeToken<Response<PaymentManageConditionVO>>(){}.getType(),
            (request1, response) -> mView.requestListSuccess(isRefresh, response.getData()))
            .url("https://crm-api.example/api-crm-backpay")
            .onFailure(httpFailure -> mView.requestListFailure());
        // The request is built first so that the progress indicator can be attached only when
        // showProgress is true.
        if (showProgress)
            request.showProgress(mView.getContext());
        // The DTO is posted together with the refresh layout handed in by the caller.
        request.post(conditionDTO, smartRefreshLayout);
    }
}
