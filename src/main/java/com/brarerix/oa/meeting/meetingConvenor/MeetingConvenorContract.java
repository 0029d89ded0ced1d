/*
 * Declares empty View and Presenter interfaces that pair this screen with its presenter through
 * the base MVP types.
 */
package com.brarerix.oa.meeting.meetingConvenor;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MeetingConvenorContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
