/*
 * Defines the contract for the meeting-start screen: the presenter builds the entries and hands
 * them to the view.
 */
package com.brarerix.oa.meeting.initmeeting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.group.ChatMode;

import java.util.List;

/**
 * 发起会议
 */
public class InitMeetingContract {

  interface Presenter extends BasePresenter<View> {

    void initMeeting();
  }

  interface View extends BaseView {

    void initMeetingSuccess(List<ChatMode> list);
  }
}
