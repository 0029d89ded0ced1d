/*
 * Presenter with no logic of its own; the activity builds, validates and returns the filter
 * itself.
 */
package com.brarerix.oa.meeting.meetingfilter;

import com.brarerix.mvp.BasePresenterImpl;

public class MeetingFilterPresenter extends BasePresenterImpl<MeetingFilterContract.View>
        implements MeetingFilterContract.Presenter {

}
