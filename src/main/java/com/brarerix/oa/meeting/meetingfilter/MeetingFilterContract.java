/*
 * Declares the view and presenter interfaces for the filter screen, which add no methods to the
 * MVP base types.
 */
package com.brarerix.oa.meeting.meetingfilter;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MeetingFilterContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
