/*
 * Makes the three HTTP calls behind PositionCheckContract through HttpClient. Each call is tagged
 * with the view's network tag and parsed into a Response of the expected data type. Every success
 * callback passes only response.getData() to its View method, so the view receives null whenever
 * the payload is absent.
 */
package com.brarerix.hrm.recruitment_management.position;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.recruit.PositionDetailsDTO;
import com.brarerix.hrm.model.recruit.PositionDetailsVO;
import com.brarerix.hrm.model.request.PositionStatusChangeDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PositionCheckPresenter extends BasePresenterImpl<PositionCheckContract.View> implements PositionCheckContract.Presenter {
    @Override
    public void request(boolean isShow,PositionDetailsDTO closePersonnelDTO) {
        // The reply is parsed as Response<PositionDetailsVO>, and its data goes straight to
        // requestSuccess.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PositionDetailsVO>>() {}.getType(),
                (dto, response) -> {
                    mView.requestSuccess(response.getData());
                })
                .url("https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/get");
        // isShow only controls the progress indicator; the request is made either way.
        if (isShow) {
            request.showProgress(mView.getContext());
        }
        // Only the DTO's id is sent, as the argument to get.
        request.get(closePersonnelDTO.getId());
    }

    @Override
    public void isDeliveryResume(String id) {
        // Sends jobId as a query parameter without a progress indicator. The payload is kept as an
        // untyped Object, since the view checks only whether it is null.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {}.getType(),
                (dto, response) -> {
                    mView.getIsDeliveryResumeSuccess(response.getData());
                })
                .url("https://hrm-api.example/api-hrm-employ/v1/hrm/employResume/isOneHundredDaysDeliveryResume")
                .param("jobId",id)
                .get();
    }

    @Override
    public void saveStatus(boolean isShow, PositionStatusChangeDTO dto) {

        // Status changes and deletion share this call and callback; which one happened is told
        // apart by the DTO fields the activity set.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PositionDetailsVO>>() {}.getType(),
                (requestPointDto, response) -> {
                    mView.requestSaveSuccess(response.getData());
                })
                .url("https://hrm-api.example/api-hrm-employ/v1/hrm/employJob/save");
        if (isShow) {
            request.showProgress(mView.getContext());
        }
        // The whole DTO is posted as the request body.
        request.post(dto);

    }
}
