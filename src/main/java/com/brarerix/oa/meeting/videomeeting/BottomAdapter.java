/*
 * Binds each ChatMode entry to one row of the layout given at construction, showing the entry's
 * label text and its icon.
 */
package com.brarerix.oa.meeting.videomeeting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.group.ChatMode;

import java.util.List;

public class BottomAdapter extends BaseQuickAdapter<ChatMode, BaseViewHolder> {

  public BottomAdapter(int layoutResId, List<ChatMode> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ChatMode item) {
    // The layout passed to the constructor must contain both of these view ids; each setter
    // returns the holder, so the calls chain.
    helper.setText(R.id.oa_item_video_meeting_bottom_name, item.getImgName())
        .setImageResource(R.id.oa_item_video_meeting_bottom_img, item.getImgId());
  }
}
