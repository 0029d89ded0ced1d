/*
 * Shows meeting participants as a short strip. The first four positions show each person's avatar
 * and name. Position 4 becomes a "more" cell with the total count. Every later position hides its
 * views. The layout depends only on each row's adapter position and on the size of the data list.
 */
package com.brarerix.oa.meeting.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.model.result.MeetingDetailsBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ParticipantsAdapter extends BaseQuickAdapter<MeetingDetailsBean.MettingUserParticipantsBean, BaseViewHolder> {
    public ParticipantsAdapter(List<MeetingDetailsBean.MettingUserParticipantsBean> data) {
        super(R.layout.oa_meeting_participants_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingDetailsBean.MettingUserParticipantsBean item) {
        SimpleDraweeView headView = helper.getView(R.id.oa_meeting_participants_item_img);

        // Positions 0 to 3 show avatar and name and hide the count view.
        if (helper.getAdapterPosition() < 4) {
            helper.setGone(R.id.oa_meeting_participants_item_img, true);
            helper.setGone(R.id.oa_meeting_participants_item_name, true);
            helper.setGone(R.id.oa_meeting_participants_item_more, false);
            if (!TextUtils.isEmpty(item.getUserUrl())) {
                FrescoUtil.loadImage(headView, item.getUserUrl());
            } else {
                helper.setImageResource(R.id.oa_meeting_participants_item_img, R.drawable.ic_default_user_logo);
            }


            if (!TextUtils.isEmpty(item.getUserName())) {
                helper.setText(R.id.oa_meeting_participants_item_name, item.getUserName());
            } else {
                // The name is set to an empty string rather than skipped, so a recycled row never
                // keeps another participant's name.
                helper.setText(R.id.oa_meeting_participants_item_name, "");
            }
        } else if (helper.getAdapterPosition() == 4) {
            helper.setGone(R.id.oa_meeting_participants_item_img, true);
            helper.setGone(R.id.oa_meeting_participants_item_name, true);
            headView.setImageResource(R.drawable.shape_announce_receiver_more);
            helper.setGone(R.id.oa_meeting_participants_item_more, true);
            helper.setText(R.id.oa_meeting_participants_item_more, getData().size() + "人");
            helper.setText(R.id.oa_meeting_participants_item_name, "更多");

        } else {
            // Positions after 4 hide the avatar, count and name, so only five cells are visible
            // whatever the list size.
            helper.setGone(R.id.oa_meeting_participants_item_img, false);
            helper.setGone(R.id.oa_meeting_participants_item_more, false);
            helper.setGone(R.id.oa_meeting_participants_item_name, false);
        }


    }


}
