/*
 * Supplies a fixed list of labelled icon entries to its view; the presenter keeps no state, so
 * each call builds a fresh list.
 */
package com.brarerix.oa.meeting.video_meeting_sort;

import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.group.ChatMode;

import java.util.ArrayList;
import java.util.List;

public class VideoMeetingSortPresenter extends BasePresenterImpl<VideoMeetingSortContract.View>
    implements
    VideoMeetingSortContract.Presenter {

  /**
   * Returns four entries in insertion order: mute, video, participants, whiteboard. Only the first
   * two pass true as the extra flag, and the caller owns the new list.
   */
  public List<ChatMode> initBottomResource() {
    List<ChatMode> list = new ArrayList<>();
    list.add(new ChatMode(R.drawable.ic_meeting_voice, "静音", true));
    list.add(new ChatMode(R.drawable.ic_meeting_camera, "视频", true));
    list.add(new ChatMode(R.drawable.ic_meeting_join_person, "参会人"));
    list.add(new ChatMode(R.drawable.ic_whiteboard, "白板"));
    return list;
  }
}
