/*
 * Sends the cooperation DTO as the POST body to the add-cooperation endpoint while a progress
 * dialog is shown.
 */
package com.brarerix.crm.consumer_manage.add_cooperation_set_limit;

import com.brarerix.base.network.HttpClient;
import com.brarerix.crm.model.request.consumer_manage.AddCooperationDTO;
import com.brarerix.mvp.BasePresenterImpl;

public class AddCooperationSetLimitPresenter extends BasePresenterImpl<AddCooperationSetLimitContract.View> implements AddCooperationSetLimitContract.Presenter {


    @Override
    public void setLimit(AddCooperationDTO dto) {
        // The success lambda ignores the response body and only tells the view to finish.
        HttpClient.request(mView.getNetTag(), (request, response) -> {
            mView.setLimitSuccess();
        }).url("https://crm-api.example/api-crm-customer/v1/crm/customer/addCooperation").showProgress(mView.getContext()).post(dto);
    }
}
