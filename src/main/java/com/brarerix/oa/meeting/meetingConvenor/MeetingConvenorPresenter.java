/*
 * Presenter for the person list, adding nothing to the base implementation and sending no requests
 * of its own.
 */
package com.brarerix.oa.meeting.meetingConvenor;

import com.brarerix.mvp.BasePresenterImpl;

public class MeetingConvenorPresenter extends BasePresenterImpl<MeetingConvenorContract.View> implements MeetingConvenorContract.Presenter {

}
