/*
 * Binds one Participant to a list row showing name, avatar, role label, status text and two icons.
 * Rows for users in the meeting (53141) show the role and, except for audience, microphone and
 * camera icons. All other rows show the role plus a call-status text and a single status icon.
 * Each branch sets the visibility of both icons and both labels because rows are recycled.
 */
package com.brarerix.oa.meeting.participantmeeting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.meeting.Participant;

import java.util.List;

public class ParticipantMeetingAdapter extends BaseQuickAdapter<Participant, BaseViewHolder> {
    public ParticipantMeetingAdapter(int layoutId, List<Participant> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Participant item) {
        String userId = item.getUserId();
        Boolean isMe = TextUtils.equals(userId, SharedUtils.getUserId());
        if (isMe) {
            // The current user's row is marked by appending "(我)" to the name.
            helper.setText(R.id.oa_item_participant_meeting_userName, item.getUserName() + "(我)");
        } else {
            helper.setText(R.id.oa_item_participant_meeting_userName, item.getUserName());
        }
        helper.addOnClickListener(R.id.oa_item_participant_meeting_userLogo);
        FrescoUtil.loadImage(helper.getView(R.id.oa_item_participant_meeting_userLogo), item.getUserHeadUrl());
        ImageView firstIcon = helper.getView(R.id.oa_item_participant_meeting_firstIcon);
        ImageView secondIcon = helper.getView(R.id.oa_item_participant_meeting_secondIcon);
        String userRole;
        String userStatus;
        int onlineStatus = item.getOnlineStatus();
        int roleCode = item.getRoleCode();
        // 53141: in the meeting
        if (onlineStatus == 53141) {
            // Only this branch labels the host; a host row outside the meeting gets an empty role.
            switch (roleCode) {
                case 53121:
                    userRole = "主持人";
                    break;
                case 53122:
                    userRole = "主讲人";
                    break;
                case 53123:
                    userRole = "参会人";
                    break;
                case 53124:
                    userRole = "观众";
                    break;
                default:
                    userRole = "";
                    break;
            }
            if (roleCode != 53124) {
                firstIcon.setVisibility(View.VISIBLE);
                // isVoiceMeeting may be null, and null is treated like a video meeting, so the
                // camera icon is shown.
                if (item.isVoiceMeeting() != null && item.isVoiceMeeting()) {
                    secondIcon.setVisibility(View.GONE);
                } else {
                    secondIcon.setVisibility(View.VISIBLE);
                }
                // Image level 0 means on and 1 means off for both icons. Levels 2 to 4 are used
                // only for the call-status icon below.
                if (item.isMicrophone()) {
                    firstIcon.setImageLevel(0);
                } else {
                    firstIcon.setImageLevel(1);
                }
                if (item.isCamera()) {
                    secondIcon.setImageLevel(0);
                } else {
                    secondIcon.setImageLevel(1);
                }
            } else {
                firstIcon.setVisibility(View.GONE);
                secondIcon.setVisibility(View.GONE);
            }
            helper.setGone(R.id.oa_item_participant_meeting_userStatus, false);
            helper.setGone(R.id.oa_item_participant_meeting_userRole, true);
            helper.setText(R.id.oa_item_participant_meeting_userRole, userRole);
        } else {
            helper.setGone(R.id.oa_item_participant_meeting_userRole, true);
            switch (roleCode) {
                case 53122:
                    userRole = "主讲人";
                    break;
                case 53123:
                    userRole = "参会人";
                    break;
                case 53124:
                    userRole = "观众";
                    break;
                default:
                    userRole = "";
                    break;
            }
            helper.setText(R.id.oa_item_participant_meeting_userRole, userRole);
            secondIcon.setVisibility(View.GONE);
            firstIcon.setVisibility(View.VISIBLE);
            // 53142 and 53144 share icon level 3 but show different texts. Any status not listed
            // here hides the icon and leaves the status text empty.
            if (onlineStatus == 53142) {
                firstIcon.setImageLevel(3);
                userStatus = "对方忙";
            } else if (onlineStatus == 53143) {
                firstIcon.setImageLevel(2);
                userStatus = "已拒绝";
            } else if (onlineStatus == 53144) {
                firstIcon.setImageLevel(3);
                userStatus = "未入会";
            } else if (onlineStatus == 53145) {
                firstIcon.setImageLevel(4);
                userStatus = "已挂断";
            } else {
                firstIcon.setVisibility(View.GONE);
                userStatus = "";
            }
            helper.setGone(R.id.oa_item_participant_meeting_userStatus, true);
            helper.setText(R.id.oa_item_participant_meeting_userStatus, userStatus);
        }
    }
}
