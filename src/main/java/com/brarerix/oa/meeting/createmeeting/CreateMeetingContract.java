/*
 * Links the create/edit meeting screen to its presenter. The activity calls Presenter methods for
 * reminder options and submission, and the presenter answers through the matching View callbacks.
 */
package com.brarerix.oa.meeting.createmeeting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.meetingRequest.CreateMeeting;
import com.brarerix.oa.model.request.meetingRequest.JoinMeetingRemindTime;
import com.brarerix.oa.model.result.meeting.MeetingDetails;

import java.util.List;

public class CreateMeetingContract {
    interface View extends BaseView {

        void initJoinMeetingRemindSuccess(List<JoinMeetingRemindTime> joinMeetingRemindTimeList);

        void joinMeetingRemindSuccess(int key, String value);


        void submitSuccess(MeetingDetails meetingDetails);

        void compileSubmitSuccess(MeetingDetails meetingDetails);

        void clearMeetingRoomMakeTimeSuccess();
    }

    interface Presenter extends BasePresenter<CreateMeetingContract.View> {
        void initJoinMeetingRemindData();

        void getJoinMeetingRemindTime(List<JoinMeetingRemindTime> joinMeetingRemindTimeList);


        void submit(CreateMeeting createMeeting);

        void compileSubmit(CreateMeeting createMeeting);

        /**
         * Pairs with clearMeetingRoomMakeTimeSuccess, which resets the room and times before room
         * booking reopens.
         */
        void clearMeetingRoomMakeTime(Long meetingRoomId);
    }
}
