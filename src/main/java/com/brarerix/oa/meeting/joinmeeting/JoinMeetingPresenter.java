/*
 * Empty presenter: the join logic lives in the activity.
 */
package com.brarerix.oa.meeting.joinmeeting;

import com.brarerix.mvp.BasePresenterImpl;

public class JoinMeetingPresenter extends BasePresenterImpl<JoinMeetingContract.View> implements JoinMeetingContract.Presenter {

}
