/*
 * Pairs the cancel screen with its presenter: the view hands a filled MeetingCancelRequest to
 * submit, and the view declares skip.
 */
package com.brarerix.oa.meeting.meetingCancel;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.meeting.model.request.MeetingCancelRequest;

public class MeetingCancelContract {
    interface Presenter extends BasePresenter<View> {
        void submit(MeetingCancelRequest request);
    }

    interface View extends BaseView {
        void skip();
    }
}
