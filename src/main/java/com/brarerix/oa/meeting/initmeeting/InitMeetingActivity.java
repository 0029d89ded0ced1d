/*
 * Shows a screen listing the kinds of meeting that can be started and opens the matching creation
 * screen when one is tapped. The adapter starts empty and is filled when the presenter calls
 * initMeetingSuccess. If the opened screen returns RESULT_OK, this screen closes too.
 */
package com.brarerix.oa.meeting.initmeeting;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.createmeeting.CreateMeetingActivity;
import com.brarerix.oa.meeting.launchvideomeeting.LaunchVideoMeetingActivity;
import com.brarerix.oa.model.request.group.ChatMode;

import java.util.List;

/**
 * 发起会议
 */
public class InitMeetingActivity extends
    BaseMVPActivity<InitMeetingContract.View, InitMeetingPresenter> implements InitMeetingContract.View {

  private RecyclerView recyclerView;
  private InitMeetingAdapter meetingAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.oa_activity_init_meeting;
  }

  @Override
  protected String setTopBarTitle() {
    return getString(R.string.oa_digitization_meeting);
  }

  @Override
  protected void initView() {
    recyclerView = findViewById(R.id.oa_activity_init_meeting_recyclerView);
    BaseUtils.initRecyclerView(getContext(), recyclerView);
    // The adapter starts with null data, and initMeetingSuccess fills it after initData asks the
    // presenter for entries.
    meetingAdapter = new InitMeetingAdapter(R.layout.item_init_meeting, null);
    recyclerView.setAdapter(meetingAdapter);
  }

  @Override
  protected void initData() {
    mPresenter.initMeeting();
  }

  @Override
  protected void initListener() {
    meetingAdapter.setOnItemClickListener((adapter, view, position) -> {
      ChatMode body = meetingAdapter.getData().get(position);
      // The branch is chosen by the entry's display name, so these strings must match the names
      // the presenter creates.
      switch (body.getImgName()) {
        case "视频会议":
        case "语音会议":
          Intent intent = new Intent();
          // Video and voice open the same screen, and the flag tells them apart: true for video
          // and false for voice.
          intent.putExtra("flag", body.getImgName().equals("视频会议"));
          // Every branch uses request code 1, which onActivityResult checks.
          startActivityForResult(intent, LaunchVideoMeetingActivity.class, 1);
          break;
        case "线下会议":
          startActivityForResult(CreateMeetingActivity.class, 1);
          break;
        default:
          break;
      }
    });
  }

  @Override
  public void initMeetingSuccess(List<ChatMode> list) {
    meetingAdapter.setNewData(list);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both the code and RESULT_OK must match, so backing out of the opened screen leaves this
    // chooser open.
    if (resultCode == Activity.RESULT_OK && requestCode == 1) {
      finish();
    }
  }

}
