/*
 * Each method builds one HttpClient call that is tagged with the view's network tag, shows a
 * progress indicator on the view's context, and hands the parsed response to the matching View
 * callback. Reads use GET with query parameters, while changes post a request DTO as the body.
 * Every method dereferences mView from BasePresenterImpl, so a view must be attached before any of
 * them is called. Nothing is cached, and each call goes to the server again.
 */
package com.brarerix.crm.consumer_manage.consumer_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.model.request.consumer_manage.ConsumerDeleteDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerFocusOnDTO;
import com.brarerix.crm.model.request.consumer_manage.ConsumerRemoveToPublicSeaDTO;
import com.brarerix.crm.model.request.consumer_manage.SignInFieldDTO;
import com.brarerix.crm.model.request.public_sea.PublicSeaHandleConsumerDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerDetailVO;
import com.brarerix.crm.model.result.consumer_manage.FirmResultVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ConsumerDetailPresenter extends BasePresenterImpl<ConsumerDetailContract.View> implements ConsumerDetailContract.Presenter {
    @Override
    public void requestIsMaster() {
        // The anonymous TypeToken subclass keeps the generic type Response<Boolean> at runtime, so
        // Gson can parse the data field as a Boolean.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (request, response) -> {
            // A null data field is turned into false, which avoids unboxing null into the boolean
            // parameter.
            mView.requestIsMasterSuccess(response.getData() == null ? false : response.getData());
        })
                .url("https://api.example/api-crm-customer/v1/crm/customer/queryAdminByUserId")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void requestDetail(String customerId) {
        // Besides the customer id, the query carries the company and department ids stored in
        // SharedUtils, so the detail is requested in the current team context.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ConsumerDetailVO>>() {
        }.getType(), (request, response) -> {
            mView.requestDetailSuccess(response.getData());
        })
                .url("https://api.example/api-crm-customer/v1/crm/customer/selectDetails")
                .showProgress(mView.getContext())
                .param("customerId", customerId)
                .param("teamId", SharedUtils.getCompanyId())
                .param("organizationId", SharedUtils.getDepartmentId())
                .get();
    }

    @Override
    public void deleteConsumer(ConsumerDeleteDTO consumerDeleteDTO) {
        // Response<Object> is used because the data is ignored, and reaching the callback is the
        // only signal the View gets. The same holds for the other POST calls below.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.deleteConsumerSuccess();
        })
                .url("https://api.example/api-crm-customer/v1/crm/customer/remove")
                .showProgress(mView.getContext())
                .post(consumerDeleteDTO);
    }

    @Override
    public void setFocusOn(ConsumerFocusOnDTO consumerFocusOnDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.setFocusOnSuccess();
        })
                .url("https://api.example/api-crm-customer/v1/crm/customer/updateNature")
                .showProgress(mView.getContext())
                .post(consumerFocusOnDTO);
    }

    @Override
    public void removeToSea(ConsumerRemoveToPublicSeaDTO consumerRemoveToPublicSeaDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.removeToSeaSuccess();
        })
                .url("https://api.example/api-crm-seas/v1/crm/customerPool/moveInSeas")
                .showProgress(mView.getContext())
                .post(consumerRemoveToPublicSeaDTO);
    }

    @Override
    public void createCondition(SignInFieldDTO signInFieldDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            mView.createConditionSuccess();
        })
                .url("https://api.example/api-crm-customer/v1/crm/customer/signIn")
                .showProgress(mView.getContext())
                .post(signInFieldDTO);
    }

    @Override
    public void getFirmInfo(String firmId) {
        // The parsed FirmResultVO is forwarded as is, null included, to the View.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FirmResultVO>>() {
        }.getType(), (request, response) -> {
            mView.getFirmInfoSuccess(response.getData());
        })
                .url("https://api.example/api-firm/v1/base/select")
                .showProgress(mView.getContext())
                .param("firmId", firmId)
                .get();
    }

    @Override
    public void handlePublicSeaConsumer(int operateType, PublicSeaHandleConsumerDTO dto) {
        // The endpoint is chosen from operateType, and the same DTO is posted whichever action is
        // picked.
        String url = null;
        switch (operateType) {
            case 1:
                url = "https://api.example/api-crm-seas/v1/crm/customerPool/distribution";
                break;
            case 2:
                url = "https://api.example/api-crm-seas/v1/crm/customerPool/lock";
                break;
            case 3:
                url = "https://api.example/api-crm-seas/v1/crm/customerPool/receive";
                break;
            case 4:
                url = "https://api.example/api-crm-seas/v1/crm/customerPool/updateSeas";
                break;
        }

        // No type token is passed here, so the callback relies only on the captured operateType to
        // tell the View which action finished.
        HttpClient.request(mView.getNetTag(), (request, response) -> {
            mView.handlePublicConsumerSuccess(operateType);
        })
                .showProgress(mView.getContext())
                .url(url)
                .post(dto);
    }
}
