/*
 * Shows the selected members as a compact strip. Positions below five show avatar and name,
 * position five becomes a "more" cell with a count, and later positions hide all their views. When
 * the last item falls within the first five, it is drawn as an add button without a delete icon.
 * Delete clicks reach the host as child clicks.
 */
package com.brarerix.oa.meeting.meetingCommonality;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SelectMemberAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {


    public SelectMemberAdapter(int layoutResId, List<OrganizationMember> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        SimpleDraweeView draweeView = helper.getView(R.id.oa_item_meeting_select_member_draweeView);
        helper.addOnClickListener(R.id.oa_item_meeting_select_member_img_delete);
        // With 4 items, positions 0 to 2 are members with delete icons and position 3 shows the
        // add icon. With 9 items, positions 0 to 4 are members, position 5 shows "8人", and
        // positions 6 to 8 are hidden.
        if (helper.getAdapterPosition() < 5) {
            helper.setGone(R.id.oa_item_meeting_select_member_tv_more, false);
            helper.setGone(R.id.oa_item_meeting_select_member_draweeView, true);
            helper.setGone(R.id.oa_item_meeting_select_member_tv_name, true);
            if (helper.getAdapterPosition() != getData().size() - 1) {
                helper.setGone(R.id.oa_item_meeting_select_member_img_delete, true);
                FrescoUtil.loadImage(draweeView, item.getUserHeadUrl());
            } else {
                helper.setGone(R.id.oa_item_meeting_select_member_img_delete, false);
                draweeView.setImageResource(R.drawable.ic_approval_add_approval);

            }
            // The name is set here even for the add cell, taken from that item's getUserName.
            helper.setText(R.id.oa_item_meeting_select_member_tv_name, item.getUserName());
        } else if (helper.getAdapterPosition() == 5) {
            helper.setGone(R.id.oa_item_meeting_select_member_draweeView, true);
            draweeView.setImageResource(R.drawable.shape_announce_receiver_more);
            helper.setGone(R.id.oa_item_meeting_select_member_tv_more, true);
            // The count subtracts one for the last item, which the short-list branch draws as the
            // add entry rather than a member.
            helper.setText(R.id.oa_item_meeting_select_member_tv_more, (getData().size() - 1) + "人");
            helper.setText(R.id.oa_item_meeting_select_member_tv_name, "更多");
            helper.setGone(R.id.oa_item_meeting_select_member_img_delete, false);
        } else {
            // Hiding every view instead of dropping items keeps the data list whole while the
            // strip shows at most six cells.
            helper.setGone(R.id.oa_item_meeting_select_member_draweeView, false);
            helper.setGone(R.id.oa_item_meeting_select_member_tv_more, false);
            helper.setGone(R.id.oa_item_meeting_select_member_tv_name, false);
            helper.setGone(R.id.oa_item_meeting_select_member_img_delete, false);
        }
    }
}
