/*
 * Declares the launch screen's MVP pair: the view receives a room id and the booked meeting's
 * details, and the presenter offers the two server calls that produce them.
 */
package com.brarerix.oa.meeting.launchvideomeeting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.meetingRequest.ParticipantSort;
import com.brarerix.oa.model.result.meeting.MeetingDetails;

import java.util.List;

public class LaunchVideoMeetingContract {

    interface View extends BaseView {
        void getRoomIdSuccess(String result);
        void makeMeetingSuccess(MeetingDetails result);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取会议room id，用于进入会议时使用
         */
        void getRoomId();

        /**
         * participantSortParams is meant to be sent only when isOpenSort is true.
         */
        void makeMeeting(String roomId, String meetingName, boolean isVideo, List<String> keyIndexs, Long startTime, Long endTime, boolean isOpenSort, List<ParticipantSort> participantSortParams);
    }
}
