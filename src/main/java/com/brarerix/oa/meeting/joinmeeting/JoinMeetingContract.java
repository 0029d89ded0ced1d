/*
 * Defines the empty presenter and view contract for the join-meeting screen.
 */
package com.brarerix.oa.meeting.joinmeeting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class JoinMeetingContract {

  interface Presenter extends BasePresenter<View> {

  }

  interface View extends BaseView{

  }

}
