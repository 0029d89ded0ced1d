/*
 * Sends the three public-sea screen requests through HttpClient, tagging each with the view's net
 * tag and parsing the body into a Response of the matching result type through a Gson TypeToken.
 * Each success callback hands the data straight to the view. The sea-list call replaces null data
 * with an empty list, and the customer-list call also reports failures and shows progress only
 * when asked.
 */
package com.brarerix.crm.public_sea_manage.public_sea_manage;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.consumer_manage.create_custom_customer.CustomFieldVO;
import com.brarerix.crm.model.request.public_sea.PublicSeaConsumerListDTO;
import com.brarerix.crm.model.request.public_sea.PublicSeaListDTO;
import com.brarerix.crm.model.result.public_sea.PublicSeaConsumerListVO;
import com.brarerix.crm.model.result.public_sea.PublicSeaListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PublicSeaManagePresenter extends BasePresenterImpl<PublicSeaManageContract.View> implements PublicSeaManageContract.Presenter {

    @Override
    public void queryCustomField() {
        // The anonymous TypeToken subclass keeps the generic argument, so the parser sees
        // Response<CustomFieldVO> rather than a raw type.
        Type responseType = new TypeToken<Response<CustomFieldVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), responseType
                , (request, response) -> {
                    mView.queryCustomFieldSuccess(response.getData());
                })
                .url("https://crm-api.example/api-crm-customer/v1/crm/customer/template/queryAddCustomerTemplate")
                .post(new Object());
    }

    @Override
    public void requestSeaList(PublicSeaListDTO dto) {
        Type type = new TypeToken<Response<PublicSeaListVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // Null data becomes an empty list, so requestPublicSeaListSuccess never receives null
            // from here.
            if (response.getData() == null) {
                mView.requestPublicSeaListSuccess(new ArrayList<>());
            } else {
                mView.requestPublicSeaListSuccess(((PublicSeaListVO) response.getData()).getList());
            }
        })
                .url("https://crm-api.example/api-crm-seas/v1/crm/publicSeas/selectPublicSeasList")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void requestList(boolean isRefresh, boolean isShowProgress, PublicSeaConsumerListDTO dto) {
        Type type = new TypeToken<Response<PublicSeaConsumerListVO>>() {
        }.getType();
        // The request is built first and posted last, so the progress dialog can be attached
        // conditionally in between. Unlike the other two calls, this one has an onFailure handler,
        // which drives requestListFailure.
        Request request = HttpClient.request(mView.getNetTag(), type, (request1, response) -> {
            mView.requestListSuccess(isRefresh, response.getData());
        })
                .onFailure(failure -> {
                    mView.requestListFailure();
                })
                .url("https://crm-api.example/api-crm-seas/v1/crm/customerPool/selectList");
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }
}
