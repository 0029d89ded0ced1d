/*
 * Implements the presenter with two network calls tagged with the view's net tag, each passing its
 * result straight back to the view. The view then handles empty lists and moves on to the next
 * screen.
 */
package com.brarerix.crm.payment_manage.payment_manage_create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.model.request.payment_manage.PaymentManageCreateDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * description ：新建回款记录Presenter
 */
public class PaymentManageCreatePresenter extends BasePresenterImpl<PaymentManageCreateContract.View> implements PaymentManageCreateContract.Presenter {
    @Override
    public void queryAllType() {
        // The type list is forwarded unchanged, and queryTypeListSuccess deals with an empty
        // result.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), "7", list -> mView.queryTypeListSuccess(list));
    }

    @Override
    public void commit(PaymentManageCreateDTO paymentManageCreateDTO) {
        // The response data is the new record's id, which goes to commitSuccess. A progress
        // indicator shows while the post runs.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(), (request1, response) -> mView.commitSuccess(response.getData()))
                .url("https://crm-api.example/api-crm-backpay/v1/crm/backPay/addBackPayRecord")
                .showProgress(mView.getContext())
                .post(paymentManageCreateDTO);
    }
}
