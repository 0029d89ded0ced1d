/*
 * Pairs an empty view interface with a presenter interface bound to that view type.
 */
package com.brarerix.oa.meeting.video_meeting_sort;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class VideoMeetingSortContract {

  interface View extends BaseView {

  }

  interface Presenter extends BasePresenter<View> {

  }
}
