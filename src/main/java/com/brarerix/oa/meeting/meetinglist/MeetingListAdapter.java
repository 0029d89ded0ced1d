/*
 * Binds each meeting to a row showing its convener, title, times, site, status icon, summary and
 * task buttons, and up to three participant avatars. The status decides whether the bottom buttons
 * or the time-until-start line show. The summary and task buttons are registered as child click
 * targets, so the activity's child click handler gets their taps. Avatars fill a fixed array of
 * four views, with the first slot becoming a "more" marker once there are over three participants.
 */
package com.brarerix.oa.meeting.meetinglist;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MeetingListAdapter extends BaseQuickAdapter<MeetingDetails,BaseViewHolder>{


    public MeetingListAdapter(int layoutResId, List<MeetingDetails> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingDetails item) {
       // Rows are recycled, so a missing convener writes "" to clear text left from an earlier
       // meeting.
       if (item.getViewConvenerUser() != null)
           helper.setText(R.id.oa_item_meeting_list_convenerName, item.getViewConvenerUser().getUserName());
       else
           helper.setText(R.id.oa_item_meeting_list_convenerName, "");
       helper.setText(R.id.oa_item_meeting_list_meetingTitle,item.getMeetingName())
        .setText(R.id.oa_item_meeting_list_createTime,item.getViewCreateTime())
        .setText(R.id.oa_item_meeting_list_meetingSite,item.getMeetingSite())
        .setText(R.id.oa_item_meeting_list_startTime,BaseUtils.displayTime(item.getStartTime()))
        .setText(R.id.oa_item_meeting_list_startDate,BaseUtils.displayDate(item.getStartTime()))
        .setText(R.id.oa_item_meeting_list_endTime,BaseUtils.displayTime(item.getEndTime()))
        .setText(R.id.oa_item_meeting_list_endDate,BaseUtils.displayDate(item.getEndTime()))
        .addOnClickListener(R.id.oa_item_meeting_list_check_meetingSummary)
        .addOnClickListener(R.id.oa_item_meeting_list_check_meetingTask);
        //处理会议状态
        ImageView imgMeetingStatus = helper.getView(R.id.oa_item_meeting_list_meetingStatus);
        ConstraintLayout layoutBottom = helper.getView(R.id.oa_item_meeting_list_item_bottomLayout);
        TextView tvSummary = helper.getView(R.id.oa_item_meeting_list_check_meetingSummary);
        TextView tvTask = helper.getView(R.id.oa_item_meeting_list_check_meetingTask);
        switch (item.getMeetingStatus()){
            // Image level 0, 1 or 2 selects the status icon. Only 53201 hides the bottom buttons
            // and shows the time-until-start text; 53202 and 53203 show the buttons instead.
            case 53201:
                imgMeetingStatus.setImageLevel(0);
                layoutBottom.setVisibility(View.GONE);
                helper.setGone(R.id.oa_item_meeting_list_distanceStartTime,true);
                helper.setText(R.id.oa_item_meeting_list_distanceStartTime,mContext.getString(R.string.oa_meeting_form_start,item.getDistanceStartTime()));
                break;
            case 53202:
                imgMeetingStatus.setImageLevel(1);
                layoutBottom.setVisibility(View.VISIBLE);
                helper.setGone(R.id.oa_item_meeting_list_distanceStartTime,false);
                showSummaryAndTask(tvSummary,item.getIsCheckOrAddSummary(),tvTask,item.getIsCheckOrAddTask());
                break;
            case 53203:
                imgMeetingStatus.setImageLevel(2);
                layoutBottom.setVisibility(View.VISIBLE);
                helper.setGone(R.id.oa_item_meeting_list_distanceStartTime,false);
                showSummaryAndTask(tvSummary,item.getIsCheckOrAddSummary(),tvTask,item.getIsCheckOrAddTask());
                break;
                default:break;
        }
        //处理参会人员照片
        SimpleDraweeView imgNoMore = helper.getView(R.id.oa_item_meeting_list_joinMeetingPhotoMore);
        SimpleDraweeView imgUser1 = helper.getView(R.id.oa_item_meeting_list_joinMeetingPhoto1);
        SimpleDraweeView imgUser2 = helper.getView(R.id.oa_item_meeting_list_joinMeetingPhoto2);
        SimpleDraweeView imgUser3 = helper.getView(R.id.oa_item_meeting_list_joinMeetingPhoto3);
        // Order is the more view first, then photo3, photo2 and photo1, so array index 0 is the
        // slot for the more marker.
        SimpleDraweeView[] simpleDraweeViews = {imgNoMore,imgUser3,imgUser2,imgUser1};
        List<MeetingDetails.ConvenerPersonInfo> infoList = item.getViewParticipateUsers();
        // No participants clears all four views and returns early, so the code below never sees an
        // empty list.
        if (CollectionUtils.isEmpty(infoList)){
            for (int i = (simpleDraweeViews.length-1); i >= 0; i--) {
                simpleDraweeViews[i].setImageURI("");
            }
            return;
        }
        int personSize = infoList==null?0:infoList.size();
        // At most three avatars are loaded, so 5 participants give totalSize 3.
        int totalSize = personSize<3?personSize:3;
        for (int i = 0; i < totalSize; i++) {
            MeetingDetails.ConvenerPersonInfo userInfo = infoList.get(i);
            // With over three participants, avatars shift one slot right to leave index 0 for the
            // marker. For example, 5 people fill indices 1 to 3, while 2 people fill indices 0 and
            // 1.
            FrescoUtil.loadImage((personSize<=3?simpleDraweeViews[i]:simpleDraweeViews[i+1]),userInfo.getUserHeadUrl());
        }
        // Unused slots are cleared so recycled rows show no stale photos. For example, 2 people
        // clear indices 2 and 3, and 1 person clears indices 1 to 3.
        if (personSize > 3)
            simpleDraweeViews[0].setImageResource(R.drawable.ic_nomore_photos);
        else if (personSize == 3)
            simpleDraweeViews[3].setImageURI("");
        else if (personSize == 2){
            simpleDraweeViews[3].setImageURI("");
            simpleDraweeViews[2].setImageURI("");
        }else if (personSize == 1){
            simpleDraweeViews[3].setImageURI("");
            simpleDraweeViews[2].setImageURI("");
            simpleDraweeViews[1].setImageURI("");
        }
    }

    /**
     * A flag of 0 shows the add or create label, and anything else shows the view label, matching
     * the branches the activity takes on tap.
     */
    private void showSummaryAndTask(TextView tvSummary, int isCheckOrAddSummary, TextView tvTask,int isCheckOrAddTask) {
        if (isCheckOrAddSummary == 0)
            tvSummary.setText("添加会议纪要");
        else
            tvSummary.setText("查看会议纪要");
        if (isCheckOrAddTask == 0)
            tvTask.setText("创建关联任务");
        else
            tvTask.setText("查看关联任务");
    }
}
