/*
 * Talks to the customer service for the cooperation list. requestList posts the query and forwards
 * the parsed CooperationListVO to the view with the caller's isLoadMore flag, showing progress
 * only on request. deleteCooperationPerson posts the customer id and user id, and its response
 * callback tells the view to drop the clicked row.
 */
package com.brarerix.crm.consumer_manage.detail_cooperation;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.consumer_manage.QueryCooperationListDTO;
import com.brarerix.crm.model.result.consumer_manage.CooperationListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class DetailCooperationPresenter extends BasePresenterImpl<DetailCooperationContract.View> implements DetailCooperationContract.Presenter {

    @Override
    public void requestList(boolean isLoadMore, boolean showProgress, QueryCooperationListDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CooperationListVO>>() {
                }.getType(),
                (request1, response) -> mView.requestListSuccess(isLoadMore, response.getData())
        ).url("https://api.example/api-crm-customer/v1/crm/customer/queryCustomerCooperation");
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }

    @Override
    public void deleteCooperationPerson(String consumerId, Long userId) {
        Map<String, Object> map = new HashMap();
        map.put("customerId", consumerId);
        map.put("userId", userId);
        // Unlike requestList, this request gives no response type and always shows the progress
        // indicator. Its callback only signals the view and passes on no data.
        HttpClient.request(mView.getNetTag(),
                (request, response) -> mView.deleteCooperationPersonSuccess()
        ).url("https://api.example/api-crm-customer/v1/crm/customer/delCustomerCooperation").showProgress(mView.getContext())
                .post(map);
    }
}
