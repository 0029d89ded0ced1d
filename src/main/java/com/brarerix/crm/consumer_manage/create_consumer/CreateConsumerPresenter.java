/*
 * Implements the customer creation requests: type options through CRMUtils, a firm name lookup by
 * GET, a duplicate-name check and the insert, each forwarding to one View callback. Only
 * queryRepeat registers a failure handler, so its failure is the only one that reaches the view.
 * The firm name lookup also shows no progress indicator, unlike the check and the insert.
 */
package com.brarerix.crm.consumer_manage.create_consumer;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.model.request.consumer_manage.ComsumerNameQueryRepeatDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerCreateDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CreateConsumerPresenter extends BasePresenterImpl<CreateConsumerContract.View> implements CreateConsumerContract.Presenter {

    @Override
    public void queryAllType(String typeCode) {

        // The type code is passed back with the list, so the view can tell which query each result
        // belongs to when several types are requested.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), typeCode, list -> mView.queryTypeListSuccess(typeCode, list));
    }

    @Override
    public void queryFirmNameList(String name) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<String>>>() {
                }.getType(),
                (request, response) -> mView.queryFirmNameListSuccess(response.getData()))
                .url("https://crm-api.example/api-firm/v1/base/selectFirmName")
                .get(name);
    }

    @Override
    public void queryRepeat(boolean needVerify, String name) {

        ComsumerNameQueryRepeatDTO dto = new ComsumerNameQueryRepeatDTO();
        // teamId is set only when a company id is stored; Long.parseLong throws
        // NumberFormatException if that id is not a plain integer.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        dto.setJudgementType(170001);
        dto.setCustomerName(name);
        // Without a TypeToken the body is not read. Success and failure both just return needVerify
        // to the view.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.queryNameRepeatSuccess(needVerify))
                .onFailure(failure -> mView.queryNameRepeatFailure(needVerify))
                .url("https://crm-api.example/api-crm-customer/v1/crm/customer/judgementForAndroid")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void commit(ConsumerCreateDTO dto) {

        // The DTO is posted as the body, and the String data from the wrapped response is handed
        // to commitSuccess, even when it is null.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> mView.commitSuccess(response.getData()))
                .url("https://crm-api.example/api-crm-customer/v1/crm/customer/insert")
                .showProgress(mView.getContext())
                .post(dto);
    }
}
