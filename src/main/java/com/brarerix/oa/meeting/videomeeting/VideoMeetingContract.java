/*
 * Pairs an empty view interface with a presenter interface bound to that view type.
 */
package com.brarerix.oa.meeting.videomeeting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class VideoMeetingContract {

  interface View extends BaseView {

  }

  interface Presenter extends BasePresenter<View> {

  }
}
