/*
 * Lays out the participant strip of a meeting as at most five visible tiles. The first four
 * participants show an avatar and a name. The fifth slot becomes a "more" tile carrying the total
 * count, and every later row collapses all its views so it takes no space.
 */
package com.brarerix.oa.meeting.meetingdetails;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * <pre>
 *     desc   : 会议参与人
 * </pre>
 */
public class MeetingParticipantsAdapter extends BaseQuickAdapter<MeetingDetails.ConvenerPersonInfo, BaseViewHolder> {
    public MeetingParticipantsAdapter(int layoutResId, @Nullable List<MeetingDetails.ConvenerPersonInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingDetails.ConvenerPersonInfo item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.oa_item_details_meeting_participants_img);
        // Example with seven participants: positions 0 to 3 show avatars and names, position 4
        // shows "7人" and "更多", and positions 5 and 6 are gone. With four or fewer participants, no
        // "more" tile appears.
        if (helper.getAdapterPosition() < 4) {
            helper.setGone(R.id.oa_item_details_meeting_participants_img, true);
            helper.setGone(R.id.oa_item_details_meeting_participants_more, false);
            helper.setGone(R.id.oa_item_details_meeting_participants_name, true);
            // A missing avatar URL falls back to the bundled default user image instead of leaving
            // the previous row's picture.
            if (!TextUtils.isEmpty(item.getUserHeadUrl())) {
                FrescoUtil.loadImage(simpleDraweeView, item.getUserHeadUrl());
            } else {
                helper.setImageResource(R.id.oa_item_details_meeting_participants_img, R.drawable.ic_default_user_logo);
            }
            if (!TextUtils.isEmpty(item.getUserName())) {
                helper.setText(R.id.oa_item_details_meeting_participants_name, item.getUserName());
            }
        } else if (helper.getAdapterPosition() == 4) {
            // The fifth slot puts the more drawable in place of this participant's avatar, so the
            // fifth participant's own picture and name are never shown here.
            simpleDraweeView.setImageResource(R.drawable.shape_announce_receiver_more);
            helper.setGone(R.id.oa_item_details_meeting_participants_img, true);
            helper.setGone(R.id.oa_item_details_meeting_participants_name, true);
            helper.setGone(R.id.oa_item_details_meeting_participants_more, true);
            helper.setText(R.id.oa_item_details_meeting_participants_more, getData().size() + "人");
            helper.setText(R.id.oa_item_details_meeting_participants_name, "更多");
        } else {
            helper.setGone(R.id.oa_item_details_meeting_participants_img, false);
            helper.setGone(R.id.oa_item_details_meeting_participants_more, false);
            helper.setGone(R.id.oa_item_details_meeting_participants_name, false);
        }
    }

}
