/*
 * Declares the edit-meeting MVP pair: the presenter sends the edited fields, and the view is
 * called back with the saved MeetingDetails.
 */
package com.brarerix.oa.meeting.compilemediameeting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.meetingRequest.ParticipantSort;
import com.brarerix.oa.model.result.meeting.MeetingDetails;

import java.util.List;

public class CompileMediaMeetingContract {

    interface View extends BaseView {
        void saveMeetingSuccess(MeetingDetails meetingResult);
    }


    interface Presenter extends BasePresenter<CompileMediaMeetingContract.View> {
        /**
         * Start and end times are stamps, and memerBean matters only when openSort is true.
         */
        void saveMeeting(Long meetingId, String title, Long startTime, Long endTime, List<String> memberIds, boolean openSort, List<ParticipantSort> memerBean);
    }
}
