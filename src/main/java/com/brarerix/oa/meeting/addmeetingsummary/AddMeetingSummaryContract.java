/*
 * Pairs a view and presenter for a meeting summary: the presenter submits, saves, changes or loads
 * a draft, and the view learns of a finished submit or a loaded draft.
 */
package com.brarerix.oa.meeting.addmeetingsummary;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.meetingRequest.MeetingSummary;

public class AddMeetingSummaryContract {

    interface View extends BaseView {
        void submitSuccess();
        void getDraftSuccess(MeetingSummary summary);

    }

    interface Presenter extends BasePresenter<View> {
        void submit(MeetingSummary summary);
        void save(MeetingSummary summary);
        void change(MeetingSummary summary);
        void getDraft(Long summmaryId);
    }
}
