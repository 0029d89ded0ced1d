/*
 * Sends the meeting detail screen's four network requests and hands the results back to the
 * attached view. Each method builds a request body or id, gives HttpClient a Gson TypeToken
 * describing the Response wrapper to parse, tags the call with the view's net tag and shows a
 * progress indicator on the view's context. The response lambda then calls the View callback that
 * matches the request. Because of this, mView must be attached both when a method is called and
 * when the response arrives.
 */
package com.brarerix.oa.meeting.meetingdetails;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.meetingRequest.DelMeetingSummary;
import com.brarerix.oa.model.request.meetingRequest.ReceiptOperation;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * <pre>
 *     desc   :会议详情
 * </pre>
 */
public class MeetingDetailsPresenter extends BasePresenterImpl<MeetingDetailsContract.View> implements MeetingDetailsContract.Presenter {
    @Override
    public void getDetailsData(Long meetingId) {
        // The anonymous TypeToken subclass keeps the generic type Response<MeetingDetails> at
        // runtime, which Gson needs to parse the data field as MeetingDetails rather than as a raw
        // map.
        Type type = new TypeToken<Response<MeetingDetails>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type,
                (request, response) ->
                        mView.getDetailsDataSuccess(response.getData()))
                .url("https://oa-api.example/api-meeting/v1/oa/meeting/queryMasterMeetingById")
                .showProgress(mView.getContext())
                .get(String.valueOf(meetingId));

    }


    @Override
    public void delMeetingSummary(Long meetingId, Long meetingSummaryId, int position) {
        DelMeetingSummary delMeetingSummary = new DelMeetingSummary();
        delMeetingSummary.setMeetingId(meetingId);
        delMeetingSummary.setMeetingSummaryId(meetingSummaryId);
        Type type = new TypeToken<Response<String>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type,
                (request, response) ->
                        mView.delMeetingSummarySuccess(position, response.getData()))
                .url("https://oa-api.example/api-meeting/v1/oa/meetingSummary/removeMeetingSummary")
                .showProgress(mView.getContext())
                .post(delMeetingSummary);
    }

    @Override
    public void delMeeting(Long meetingId, String content) {
        // Cancelling a meeting reuses the summary-deletion request model and fills only the
        // meeting id and the cancellation reason.
        DelMeetingSummary delMeetingSummary = new DelMeetingSummary();
        delMeetingSummary.setMeetingId(meetingId);
        delMeetingSummary.setCancelCause(content);
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type,
                (request, response) ->
                        mView.delMeetingSuccess())
                .url("https://oa-api.example/api-meeting/v1/oa/meeting/removeMeeting")
                .showProgress(mView.getContext())
                .post(delMeetingSummary);
    }

    @Override
    public void receiptOperation(Long meetingId, boolean isAgree, String content) {
        ReceiptOperation receiptOperation = new ReceiptOperation();
        receiptOperation.setMeetingId(meetingId);
        // 53502: accepted, 53503: declined (with reason)
        if (isAgree) {
            receiptOperation.setReceiptStatus(53502);
        } else {
            receiptOperation.setReceiptStatus(53503);
            receiptOperation.setReceiptContent(content);
        }
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type,
                (request, response) ->
                        mView.receiptSuccess(isAgree))
                .url("https://oa-api.example/api-meeting/v1/oa/meeting/editMeetingReceipt")
                .showProgress(mView.getContext())
                .post(receiptOperation);
    }
}
