/*
 * Presenter that turns the screen's requests into network calls and reports the results back
 * through mView. queryAllType delegates to CRMUtils.querySelectType and forwards the returned list
 * along with its type. queryRepeat posts a duplicate-name check and routes success or failure to
 * the view with the same isNext flag. convertConsumer posts the assembled request and signals
 * success. Each request carries the view's net tag and shows a progress indicator.
 */
package com.brarerix.crm.thread.convert_consumer;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.contacts.model.result.AddContactsResult;
import com.brarerix.crm.model.request.consumer_manage.ComsumerNameQueryRepeatDTO;
import com.brarerix.crm.thread.model.request.ConvertConsumerRequest;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ConvertConsumerPresenter extends BasePresenterImpl<ConvertConsumerContract.View> implements ConvertConsumerContract.Presenter{

    @Override
    public void queryAllType(String type) {
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), type, list -> {
            mView.queryTypeListSuccess(type,list);
        });
    }

    @Override
    public void queryRepeat(boolean isNext, String customerName) {
        ComsumerNameQueryRepeatDTO dto = new ComsumerNameQueryRepeatDTO();
        // The team id is taken from the stored company id only when one is present, and it must
        // parse as a long.
        if(!TextUtils.isEmpty(SharedUtils.getCompanyId())){
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        // Every name check sends the fixed judgement type 170001 together with the trimmed name
        // from the screen.
        dto.setJudgementType(170001);
        dto.setCustomerName(customerName);
        HttpClient.request(mView.getNetTag(), (request, response) -> {
                    mView.queryNameRepeatSuccess(isNext);
                })
                .onFailure(failure -> {
                    mView.queryNameRepeatFailure(isNext);
                }).url("https://api.crm.example/api-crm-customer/v1/crm/customer/judgementForAndroid")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void convertConsumer(ConvertConsumerRequest request) {
        // The response is parsed as Response<AddContactsResult>, but its body is not read; only
        // reaching success matters.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<AddContactsResult>>() {
                }.getType(), new OnSuccessListener<Response<AddContactsResult>>() {
            @Override
            public void success(Request request, Response<AddContactsResult> response) {

                mView.convertSuccess();
            }
        }).url("https://api.crm.example/api-crm-clue/v1/crm/clue/convertCustomer").showProgress(mView.getContext())
                .post(request);
    }
}
