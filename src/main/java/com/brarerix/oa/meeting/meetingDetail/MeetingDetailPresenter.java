/*
 * Loads the minutes of one meeting and posts a meeting receipt through HttpClient, handing each
 * result back to the bound view. Each request is tagged with the view's network tag. Callbacks are
 * registered with OnSuccessListener, so the view is updated only from the success path. Both
 * methods need a view to be attached, since mView is used both when the request is built and when
 * its callback runs.
 */
package com.brarerix.oa.meeting.meetingDetail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.meeting.model.request.AddReceiptMessageReq;
import com.brarerix.oa.meeting.model.result.MeetingDetailsBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MeetingDetailPresenter extends BasePresenterImpl<MeetingDetailContract.View> implements MeetingDetailContract.Presenter {

    @Override
    public void getMeetingSummaryList(String id) {
        // The anonymous TypeToken subclass keeps the full generic type past erasure, so the body
        // can be parsed into Response<MeetingDetailsBean>.
        Type type = new TypeToken<Response<MeetingDetailsBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<MeetingDetailsBean>>() {
            @Override
            public void success(Request request, Response<MeetingDetailsBean> response) {
                mView.getMeetingSummaryListSuccess(response.getData());
            }
        }).url("https://api.example/api-meeting/v1/feign/oa/meeting/selectMettingMinutesMessage").get(id);
    }

    @Override
    public void addReceiptMessage(AddReceiptMessageReq req) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                // The response body is ignored. The view gets back the respond value that was sent
                // in the request, so it can show which answer was recorded.
                mView.acceptMeeting(req.getRespond());
            }
        }).url("https://api.example/api-meeting/v1/feign/oa/meeting/addMeetingReceipt").post(req);
    }
}
