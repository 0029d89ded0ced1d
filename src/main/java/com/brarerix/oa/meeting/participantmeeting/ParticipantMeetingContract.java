/*
 * Pairs the participant screen's View callbacks with the Presenter requests it makes, and every
 * request is keyed by roomId. Results come back through the View methods. The position given to
 * Presenter.operationEquipment returns in View.operationEquipment so the same row can be updated.
 */
package com.brarerix.oa.meeting.participantmeeting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.meetingRequest.JoinVideoMeeting;
import com.brarerix.oa.model.result.meeting.Participant;

import java.util.List;

public class ParticipantMeetingContract {
    interface View extends BaseView {
        void participantListSuccess(List<Participant> data);

        void changePresenterSuccess();

        void setAttendSuccess();

        void inviteMemberSuccess();

        void kickOutSuccess();

        /**
         * Receives the device state sent back for a request, plus the row position given with that
         * request.
         */
        void operationEquipment(JoinVideoMeeting data, int position);

        void cancelSpeakerSuccess(String name);
    }

    interface Presenter extends BasePresenter<ParticipantMeetingContract.View> {
        void participantList(String roomId, boolean isLoading);

        void changePresenter(String roomId, String userId);

        void setAttend(String roomId, String userId);

        void inviteMember(String roomId, List<String> list);

        void kickOut(String roomId, String userId);

        void setSpeak(String roomId, String userId);

        /**
         * Camera and microphone are boxed so one of them can be null when only the other is being
         * changed.
         */
        void operationEquipment(String roomId, String userId, Boolean camera, Boolean microphone, int position);

        void applySpeak(String roomId);

        void cancelSpeak(String roomId, String userId);
    }
}
