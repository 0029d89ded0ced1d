/*
 * Renders user tiles in a multi-type list, choosing a layout per item type and filling each tile
 * with a display name and either a live video view or an avatar image. The name is worked out once
 * per bind: the signed-in user's own entry shows a fixed self label, and a role code appends a
 * suffix. For video tiles, the RCRTCVideoView held by the model is moved into whichever recycled
 * cell binds it, so one view instance travels between holders instead of being recreated.
 */
package com.brarerix.oa.meeting.videomeeting;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.core.RendererCommon;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.meeting.WheatModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class WheatAdapter extends BaseMultiItemQuickAdapter<WheatModel, BaseViewHolder> {

  public WheatAdapter(List<WheatModel> data) {
    super(data);
    // item types: 1001 video, 1002 image, 1003 room device, 1004 waiting to join
    addItemType(1001, R.layout.oa_item_wheat_video);
    addItemType(1002, R.layout.oa_item_wheat_img);
    addItemType(1003, R.layout.oa_item_wheat_device);
    addItemType(1004, R.layout.oa_item_wheat_wait_join);
  }

  @Override
  protected void convert(BaseViewHolder helper, WheatModel item) {
    String name;
    // TextUtils.equals treats two nulls as equal, so an item with no user id also matches when the
    // stored id is null.
    if (TextUtils.equals(item.getUserId(), SharedUtils.getUserId())) {
      name = "我";
    } else {
      name = item.getUserName();
    }
    // role codes: 53121 host, 53122 speaker
    if (item.getRoleCode() == 53121) {
      name = name + "（主持人）";
    } else if (item.getRoleCode() == 53122) {
      name = name + "（主讲人）";
    }
    switch (helper.getItemViewType()) {
      case 1001:
        RelativeLayout videoLayout = helper.getView(R.id.oa_item_wheat_video_layout);
        // Iterate backwards so that removing a child does not shift the indices still to be
        // visited; only video views are stripped, and the label and other children stay.
        for (int i = videoLayout.getChildCount() - 1; i >= 0; i--) {
          if (videoLayout.getChildAt(i) instanceof RCRTCVideoView) {
            videoLayout.removeViewAt(i);
          }
        }
        RCRTCVideoView rtcVideoView = item.getRtcVideoView();
        if (rtcVideoView != null) {
            // detach from any previous holder before re-adding
            if (rtcVideoView.getParent() != null) {
                ((RelativeLayout)rtcVideoView.getParent()).removeView(rtcVideoView);
            }
          // Reapplied on every bind because the same view instance may arrive from another cell;
          // fill scaling crops the video instead of letterboxing it.
          rtcVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
          rtcVideoView.setZOrderMediaOverlay(false);
          rtcVideoView.setZOrderOnTop(false);

          videoLayout.addView(rtcVideoView);
        }
        helper.setText(R.id.oa_item_wheat_video_userName, name);
        break;
      case 1002:
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.oa_item_wheat_img_userLogo);
        FrescoUtil.loadImage(simpleDraweeView, item.getUserLogo());
        helper.setText(R.id.oa_item_wheat_img_userName, name);
        break;
      case 1003:
        SimpleDraweeView deviceUserLogo = helper.getView(R.id.oa_item_wheat_device_userLogo);
        FrescoUtil.loadImage(deviceUserLogo, item.getUserLogo());
        helper.setText(R.id.oa_item_wheat_device_userName, name);
        break;
      case 1004:
        SimpleDraweeView waitUserLogo = helper.getView(R.id.oa_item_wheat_wait_join_userLogo);
        FrescoUtil.loadImage(waitUserLogo, item.getUserLogo());
        helper.setText(R.id.oa_item_wheat_device_userName, name);
        break;
      default:
        break;
    }
  }
}
