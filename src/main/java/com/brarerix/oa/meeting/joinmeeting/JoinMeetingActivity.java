/*
 * Lets the user join a meeting by typing its ID. When the button is clicked, the trimmed ID is
 * checked and then passed to MeetingAvManager.joinChatRoom. A null result shows a failure toast.
 * Any other result opens VideoMeetingActivity with the returned object, the ID, and the flag set
 * to false.
 */
package com.brarerix.oa.meeting.joinmeeting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.avmeetingutils.MeetingAvManager;
import com.brarerix.oa.meeting.videomeeting.VideoMeetingActivity;
import com.hjq.toast.ToastUtils;

public class JoinMeetingActivity extends BaseMVPActivity<JoinMeetingContract.View, JoinMeetingPresenter>
    implements JoinMeetingContract.View, View.OnClickListener {

  private EditText meetingId;
  private Switch attendSwitch;
  private NoDoubleClickButton joinMeeting;

  @Override protected int getLayoutId() {
    return R.layout.oa_activity_join_meeting;
  }

  @Override protected void initView() {
    meetingId = findViewById(R.id.oa_activity_join_meeting_id);
    attendSwitch = findViewById(R.id.oa_activity_join_meeting_attendSwitch);
    joinMeeting = findViewById(R.id.oa_activity_join_meeting_submit);
  }

  @Override protected void initData() {

  }

  @Override protected void initListener() {
    joinMeeting.setOnClickListener(this);
  }

  @Override protected String setTopBarTitle() {
    return null;
  }

  @Override public void onClick(View v) {
    if (v.getId() == joinMeeting.getId()) {
      // The ID is trimmed before the check, so input made only of spaces counts as empty and shows
      // the prompt.
      if (TextUtils.isEmpty(getMeetingId())) {
        ToastUtils.show("请输入会议ID");
        return;
      }
      final String id = getMeetingId();
      MeetingAvManager.joinChatRoom(getContext(), getNetTag(), id, joinSuccess -> {
        // joinChatRoom reports failure by passing null to the callback. It has no separate error
        // path.
        if (joinSuccess == null) {
          ToastUtils.show("加入会议失败，请重新加入");
        } else {
          Intent intent = new Intent();
          // The whole join result goes to the meeting screen under the key "bean".
          intent.putExtra("bean", joinSuccess);
          // This is the ID that was passed to joinChatRoom, read when the button was clicked.
          intent.putExtra("id", id);
          // The flag is false here, the value InitMeetingActivity sends for a voice meeting.
          intent.putExtra("flag", false);
          startActivity(intent, VideoMeetingActivity.class);
        }
      });
    }
  }

  public String getMeetingId () {
    return meetingId.getText().toString().trim();
  }
}
