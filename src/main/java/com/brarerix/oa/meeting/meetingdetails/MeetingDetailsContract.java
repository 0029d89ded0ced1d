/*
 * Pairs the meeting detail screen with its presenter: each Presenter request (load details, answer
 * the invitation, delete a summary, cancel the meeting) has a matching View callback that receives
 * its result.
 */
package com.brarerix.oa.meeting.meetingdetails;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.meeting.MeetingDetails;

public class MeetingDetailsContract {
    interface View extends BaseView {
        void getDetailsDataSuccess(MeetingDetails meetingDetails);
        void receiptSuccess(boolean isAgree);
        void delMeetingSummarySuccess(int position, String str);
        void delMeetingSuccess();
    }
    interface Presenter extends BasePresenter<View> {
        void getDetailsData(Long meetingId);
        void receiptOperation(Long meetingId, boolean isAgree, String content);
        void delMeetingSummary(Long meetingId, Long id, int position);
        void delMeeting(Long meetingId, String content);
    }
}
