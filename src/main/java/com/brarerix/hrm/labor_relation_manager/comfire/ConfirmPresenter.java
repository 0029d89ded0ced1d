/*
 * Sends the confirm-arrival screen's three roster-service requests through HttpClient and hands
 * the outcomes back to the view. Each request is tagged with the view's net tag and shows progress
 * on the view's context. Loading the entry record uses a typed response whose data is passed on.
 * Confirming and adjusting the date only tell the view that the call returned.
 */
package com.brarerix.hrm.labor_relation_manager.comfire;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.hrm.model.EmployDetailData;
import com.brarerix.hrm.model.EntryDateEditDTO;
import com.brarerix.hrm.model.StaffEntryConfirmDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class ConfirmPresenter extends BasePresenterImpl<ConfirmContract.View> implements ConfirmContract.Presenter {

    @Override
    public void requestConfirm(StaffEntryConfirmDTO dto) {
        // The raw Response type is used because the body is never read; the lambda only signals
        // the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(), (request, response) -> {
                     mView.requestConfirmSuccess();
                })
                .showProgress(mView.getContext())
                .url("https://hrm-api.example/api-hrm-roster/hrm/roster/entry/manage/confirmEntry")
                .post(dto);
    }

    @Override
    public void requestEntryData(String userId) {
        // The parsed data, which may be null, goes straight to the view, and the view ignores a
        // null record.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<EmployDetailData>>() {
                }.getType(), (request, response) -> {
                    mView.requestEntryDataSuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url("https://hrm-api.example/api-hrm-roster/hrm/roster/entry/manage/queryEntryByUserId")
                .get(userId);
    }

    @Override
    public void requestEntryTime(EntryDateEditDTO dto) {
        // The view gets the date string from the request DTO, not from the response, so the screen
        // shows what was sent.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(), (request, response) -> {
                    mView.requestEntryTimeSuccess(dto.getEntryTimeStr());
                })
                .showProgress(mView.getContext())
                .url("https://hrm-api.example/api-hrm-roster/hrm/roster/entry/manage/adjustEntryTime")
                .post(dto);
    }
}
