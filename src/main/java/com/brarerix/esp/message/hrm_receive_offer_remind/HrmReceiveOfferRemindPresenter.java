/*
 * Sends the recruitment message requests for the view and hands the results back to it. The list
 * call posts the paging DTO and passes the parsed page data to requestListSuccess. Each update
 * call sends a GET with the message id and status, plus the linked record id for invitations and
 * offers, then calls updateMessageSuccess. That callback carries no data, so the view must already
 * know which row and choice were sent.
 */
package com.brarerix.esp.message.hrm_receive_offer_remind;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.Result.HrmReceiveOfferListVO;
import com.brarerix.esp.model.message.HrmReceiveOfferRemindListDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class HrmReceiveOfferRemindPresenter extends BasePresenterImpl<HrmReceiveOfferRemindContract.View> implements HrmReceiveOfferRemindContract.Presenter {
    @Override
    public void requestList(boolean success, boolean showProgress, HrmReceiveOfferRemindListDTO dto) {
        // The anonymous TypeToken captures the full generic type Response<HrmReceiveOfferListVO>,
        // which a plain class literal can't express, so the body parses into the page object.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<HrmReceiveOfferListVO>>() {
                }.getType(), (request1, response) -> mView.requestListSuccess(success, response.getData()))
                .url("https://hr-api.example/api-hrm-employ/v1/hrm/employOffer/pageMessage");
        // The activity asks for a progress dialog only on the first load; pull-down loads rely on
        // the refresh indicator instead.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);

    }

    @Override
    public void updateInviteFillInfoStatus(String id, int msgStatus) {
        // Unlike the list call, every update always shows progress and sends its values as query
        // parameters.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.updateMessageSuccess())
                .url("https://hr-api.example/api-hrm-employ/v1/hrm/employOffer/updateMessage")
                .showProgress(mView.getContext())
                .param("id", id)
                .param("status", msgStatus)
                .get();
    }

    @Override
    public void updateInterviewInviteStatus(String id, String msgId, int msgStatus) {
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.updateMessageSuccess())
                .url("https://hr-api.example/api-hrm-employ/v1/hrm/employArrange/updateResumeByArrangeId")
                .showProgress(mView.getContext())
                .param("msgId", msgId)
                .param("arrangeId", id)
                .param("msgStatus", msgStatus)
                .get();
    }

    @Override
    public void updateOfferStatus(String id, String msgId, int msgStatus) {
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.updateMessageSuccess())
                .url("https://hr-api.example/api-hrm-employ/v1/hrm/employOffer/updateResumeByOfferId")
                .showProgress(mView.getContext())
                .param("msgId", msgId)
                .param("offerId", id)
                .param("msgStatus", msgStatus)
                .get();
    }
}
