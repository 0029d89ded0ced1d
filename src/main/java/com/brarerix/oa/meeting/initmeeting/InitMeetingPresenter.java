/*
 * Builds the fixed list of meeting types for the start screen and hands it to the view at once,
 * with no network call.
 */
package com.brarerix.oa.meeting.initmeeting;

import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.group.ChatMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起会议
 */
public class InitMeetingPresenter extends BasePresenterImpl<InitMeetingContract.View> implements InitMeetingContract.Presenter {

    @Override
    public void initMeeting() {
        List<ChatMode> list = new ArrayList<>();
        // Only the offline entry is added, so on the start screen only the offline branch of the
        // click switch can run.
        list.add(new ChatMode(R.drawable.ic_start_offline_meeting, "线下会议"));
        mView.initMeetingSuccess(list);
    }
}
