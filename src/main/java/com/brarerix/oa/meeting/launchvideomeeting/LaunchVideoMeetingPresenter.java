/*
 * Carries out the launch screen's two server calls: fetching a meeting room id and booking a
 * scheduled meeting. Each call is tagged with the view's network tag and passes the response data
 * straight back to the view, through getRoomIdSuccess or makeMeetingSuccess. The booking request
 * is assembled here from the screen's values plus the current user and department taken from
 * SharedUtils.
 */
package com.brarerix.oa.meeting.launchvideomeeting;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.meeting.avmeetingutils.MediaTypes;
import com.brarerix.oa.model.request.meetingRequest.MakeMeeting;
import com.brarerix.oa.model.request.meetingRequest.ParticipantSort;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LaunchVideoMeetingPresenter extends BasePresenterImpl<LaunchVideoMeetingContract.View> implements LaunchVideoMeetingContract.Presenter {
    @Override
    public void getRoomId() {
        // A GET with no parameters; the response data is the room id string, which the view keeps
        // only if non-empty.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> {
                    mView.getRoomIdSuccess(response.getData());
                }).url("https://meeting-api.example/api-meeting/v1/oa/meetingMedia/buildeMeetingMediaRoomNo").get();
    }

    @Override
    public void makeMeeting(String roomId, String meetingName, boolean isVideo, List<String> keyIndexs, Long startTime, Long endTime, boolean isOpenSort, List<ParticipantSort> participantSortParams) {
        MakeMeeting makeMeeting = new MakeMeeting();
        // The current user is the convener; the key indexes list only the other participants,
        // since the view leaves the current user out.
        makeMeeting.setConvenerUserId(SharedUtils.getUserId());
        makeMeeting.setEndTime(endTime);
        makeMeeting.setStartTime(startTime);
        makeMeeting.setMeetingName(meetingName);
        makeMeeting.setParticipateUserKeyIndexs(keyIndexs);
        makeMeeting.setMeetingId(roomId);
        makeMeeting.setOrganizationId(SharedUtils.getDepartmentId());
        if (isVideo) {
            makeMeeting.setMeetingType(MediaTypes.VIDEO_MEETING);
        } else {
            makeMeeting.setMeetingType(MediaTypes.VOICE_MEETING);
        }
        // Sends the sort flag as 1 or 0, and the member order only when it is on, otherwise null.
        makeMeeting.setIsOpenSort(isOpenSort ? 1 : 0);
        if (isOpenSort) {
            makeMeeting.setMemberSort(participantSortParams);
        } else {
            makeMeeting.setMemberSort(null);
        }
        // POSTs the request with a progress indicator on the view's context; the meeting details
        // in the response go to makeMeetingSuccess, which ignores null.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<MeetingDetails>>() {
                }.getType(),
                (request, response) -> {
                    mView.makeMeetingSuccess(response.getData());
                }).url("https://meeting-api.example/api-meeting/v1/oa/meetingMedia/forwardMediaMeeting").showProgress(mView.getContext()).post(makeMeeting);
    }
}
