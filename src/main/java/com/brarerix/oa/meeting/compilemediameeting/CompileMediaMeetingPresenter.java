/*
 * Packs the edited fields into a MakeMeeting request and posts it over HttpClient with a progress
 * indicator shown on the view's context; the MeetingDetails that come back are handed to the
 * view's saveMeetingSuccess.
 */
package com.brarerix.oa.meeting.compilemediameeting;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.meetingRequest.MakeMeeting;
import com.brarerix.oa.model.request.meetingRequest.ParticipantSort;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CompileMediaMeetingPresenter extends BasePresenterImpl<CompileMediaMeetingContract.View> implements CompileMediaMeetingContract.Presenter {
    @Override
    public void saveMeeting(Long meetingId, String title, Long startTime, Long endTime, List<String> memberIds, boolean openSort, List<ParticipantSort> memerBean) {
        MakeMeeting makeMeeting = new MakeMeeting();
        makeMeeting.setEndTime(endTime);
        makeMeeting.setStartTime(startTime);
        makeMeeting.setMeetingName(title);
        makeMeeting.setParticipateUserKeyIndexs(memberIds);
        // String.valueOf on a null meetingId yields the text "null".
        makeMeeting.setMeetingId(String.valueOf(meetingId));
        // The sort flag is sent as 1 or 0, and the member sort list goes out only when it is 1;
        // otherwise it is set to null whatever the caller passed.
        makeMeeting.setIsOpenSort(openSort ? 1 : 0);
        if (openSort) {
            makeMeeting.setMemberSort(memerBean);
        } else {
            makeMeeting.setMemberSort(null);
        }

        // The TypeToken keeps the generic Response<MeetingDetails> type at runtime so that Gson
        // can parse the body's data field as MeetingDetails.
        Type type = new TypeToken<Response<MeetingDetails>>() {
        }.getType();
        // The success callback passes response.getData() directly to the view with no further
        // checks.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.saveMeetingSuccess(response.getData()))
                .url("https://meeting-api.example/api-meeting/v1/oa/meetingMedia/editForwardMediaMeeting")
                .showProgress(mView.getContext())
                .post(makeMeeting);
    }


}
