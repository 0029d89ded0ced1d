/*
 * Binds each MeetingDetails to one list row: convener name, title, site with an icon chosen by
 * meeting type, creation time, and split start and end time and date fields. A status badge then
 * decides which extra controls appear, either a countdown, a join or start button for media
 * meetings, or a summary and task bar. The row ends with up to three participant avatars. Clicks
 * on the summary, task and media-meeting views are registered as child clicks, which
 * BaseQuickAdapter routes to its item-child click listener rather than handling here.
 */
package com.brarerix.oa.meeting.meetingmain;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.FontUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.avmeetingutils.MediaTypes;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MeetingListAdapter extends BaseQuickAdapter<MeetingDetails, BaseViewHolder> {
    /**
     * The layout passed in must contain every oa_item_meeting_list view id that convert looks up.
     */
    public MeetingListAdapter(int layoutResId, @Nullable List<MeetingDetails> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingDetails item) {
        // With no convener user, the name is blanked so a recycled row does not keep the previous
        // convener.
        if(item.getViewConvenerUser() != null) {
            helper.setText(R.id.oa_item_meeting_list_convenerName,
                    item.getViewConvenerUser().getUserName());
        } else {
            helper.setText(R.id.oa_item_meeting_list_convenerName, "");
        }
        TextView meetingTitle = helper.getView(R.id.oa_item_meeting_list_meetingTitle);
        meetingTitle.setText(item.getMeetingName());
        TextView meetingSite = helper.getView(R.id.oa_item_meeting_list_meetingSite);
        meetingSite.setText(item.getMeetingSite());
        // Video and voice meetings get their own small icons. Any other type, common meetings
        // included, gets the location pin. Each branch replaces the left compound drawable, so no
        // stale icon survives recycling.
        int meetingType = item.getMeetingType();
        if(meetingType == MediaTypes.VIDEO_MEETING){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_meeting_video_hint_small);
            meetingSite.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if(meetingType == MediaTypes.VOICE_MEETING){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_meeting_voice_hint_small);
            meetingSite.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_meeting_location_hint);
            meetingSite.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // This value drives showMediaMeetingLayout, where 0 hides the button, 1 shows "Join
        // meeting" and 2 shows "Start meeting".
        int joinMediaMeetingButton = item.getJoinMediaMeetingButton();
        // Start and end times each fill two views, a time text and a date text from
        // BaseUtils.displayTime and displayDate.
        helper.setText(R.id.oa_item_meeting_list_createTime,
                item.getViewCreateTime())
                .setText(R.id.oa_item_meeting_list_startTime,
                        BaseUtils.displayTime(item.getStartTime()))
                .setText(R.id.oa_item_meeting_list_startDate,
                        BaseUtils.displayDate(item.getStartTime()))
                .setText(R.id.oa_item_meeting_list_endTime,
                        BaseUtils.displayTime(item.getEndTime()))
                .setText(R.id.oa_item_meeting_list_endDate,
                        BaseUtils.displayDate(item.getEndTime()))
                .addOnClickListener(R.id.oa_item_meeting_list_check_meetingSummary)
                .addOnClickListener(R.id.oa_item_meeting_list_check_meetingTask)
                .addOnClickListener(R.id.oa_item_meeting_list_mediaMeetingLayout);
        TextView startTimeTv = helper.getView(R.id.oa_item_meeting_list_startTime);
        TextView endTimeTv = helper.getView(R.id.oa_item_meeting_list_endTime);
        FontUtils.setNumText(mContext,startTimeTv);
        FontUtils.setNumText(mContext,endTimeTv);
        TextView meetingStatus = helper.getView(R.id.oa_item_meeting_list_meetingStatus);
        ConstraintLayout bottomLayout = helper.getView(R.id.oa_item_meeting_list_item_bottomLayout);
        TextView check_meetingSummary = helper.getView(R.id.oa_item_meeting_list_check_meetingSummary);

        TextView check_meetingTask = helper.getView(R.id.oa_item_meeting_list_check_meetingTask);
        switch (item.getMeetingStatus()){
            // not started yet
            case 53201:
                meetingStatus.setText("待开始");
                meetingStatus.setTextColor(BaseUtils.getColor(mContext,R.color.color00BE6C));
                meetingStatus.setBackgroundResource(R.drawable.base_shape_f8_radius3);
                bottomLayout.setVisibility(View.GONE);
                // In BaseViewHolder, setGone(id, true) makes the view visible and false makes it
                // GONE. The media layout is hidden first, and only non-common meetings may show it
                // again through showMediaMeetingLayout, so a common meeting never shows a join
                // button before it starts.
                helper.setGone(R.id.oa_item_meeting_list_mediaMeetingLayout, false);
                if(MediaTypes.COMMON_MEETING != meetingType){
                    showMediaMeetingLayout(helper, joinMediaMeetingButton);
                }
                helper.setGone(R.id.oa_item_meeting_list_distanceStartTime, true);
                // The countdown text fills the oa_meeting_form_start format string with the
                // meeting's getDistanceStartTime value.
                helper.setText(R.id.oa_item_meeting_list_distanceStartTime,
                        mContext.getString(R.string.oa_meeting_form_start, item.getDistanceStartTime()));
                break;
            // in progress
            case 53202:
                meetingStatus.setText("进行中");
                meetingStatus.setTextColor(BaseUtils.getColor(mContext,R.color.colorAccent));
                meetingStatus.setBackgroundResource(R.drawable.base_shape_f2f8ff_3);
                helper.setGone(R.id.oa_item_meeting_list_distanceStartTime, false);
                // Once a meeting is running, a common meeting swaps the countdown for the summary
                // and task bar. Media meetings keep the bar hidden and leave the join or start
                // button to showMediaMeetingLayout.
                if(meetingType == MediaTypes.COMMON_MEETING) {
                    helper.setGone(R.id.oa_item_meeting_list_mediaMeetingLayout, false);
                    bottomLayout.setVisibility(View.VISIBLE);
                    int isCheckOrAddSummary = item.getIsCheckOrAddSummary();
                    int isCheckOrAddTask = item.getIsCheckOrAddTask();
                    showSummaryAndTask(check_meetingSummary, isCheckOrAddSummary,
                            check_meetingTask, isCheckOrAddTask);
                }else {
                    bottomLayout.setVisibility(View.GONE);
                    showMediaMeetingLayout(helper, joinMediaMeetingButton);
                }
                break;
            // finished
            case 53203:
                // A finished meeting shows the summary and task bar for every meeting type, and
                // hides both the countdown and the media button.
                meetingStatus.setText("已结束");
                meetingStatus.setTextColor(BaseUtils.getColor(mContext,R.color.colorBFC2CC));
                meetingStatus.setBackgroundResource(R.drawable.base_shape_f8_radius3);
                helper.setGone(R.id.oa_item_meeting_list_distanceStartTime, false);
                helper.setGone(R.id.oa_item_meeting_list_mediaMeetingLayout, false);
                bottomLayout.setVisibility(View.VISIBLE);
                int isCheckOrAddSummary = item.getIsCheckOrAddSummary();
                int isCheckOrAddTask = item.getIsCheckOrAddTask();
                showSummaryAndTask(check_meetingSummary, isCheckOrAddSummary,
                        check_meetingTask, isCheckOrAddTask);
                break;
        }

        SimpleDraweeView photoView4 = helper.getView(R.id.oa_item_meeting_list_joinMeetingPhotoMore);
        SimpleDraweeView photoView3 = helper.getView(R.id.oa_item_meeting_list_joinMeetingPhoto3);
        SimpleDraweeView photoView2 = helper.getView(R.id.oa_item_meeting_list_joinMeetingPhoto2);
        SimpleDraweeView photoView1 = helper.getView(R.id.oa_item_meeting_list_joinMeetingPhoto1);
        // The array order is reversed against the view names: index 0 is the "more" slot, and
        // indexes 1 to 3 are photo3, photo2 and photo1.
        SimpleDraweeView[] photoViews = {photoView4, photoView3, photoView2, photoView1};
        List<MeetingDetails.ConvenerPersonInfo> viewParticipateUsers = item.getViewParticipateUsers();
        // A null or empty participant list clears all four slots.
        if(CollectionUtils.isEmpty(viewParticipateUsers)){
            photoViews[3].setImageURI("");
            photoViews[2].setImageURI("");
            photoViews[1].setImageURI("");
            photoViews[0].setImageURI("");
        }else {
            int size = viewParticipateUsers.size();
            // At most three avatars are loaded, whatever the list size.
            int count = size >= 3 ? 3 : size;
            // with more than three participants, slot 0 shows the "more" marker
            for(int i = 0; i < count; i++){
                // Worked example with 5 users: count is 3, and users 0 to 2 load into indexes 1 to
                // 3, leaving index 0 for the "more" icon. With 2 users, they load into indexes 0
                // and 1, so the "more" slot shows an avatar, and indexes 2 and 3 are cleared
                // below.
                FrescoUtil.loadImage(size > 3 ?  photoViews[i + 1] : photoViews[i],
                        viewParticipateUsers.get(i).getUserHeadUrl());
            }
            // When size is above 3, all four slots have just been set, so nothing needs clearing.
            // Smaller sizes clear every slot past the last loaded one.
            if(size > 3) {
                photoViews[0].setImageResource(R.drawable.ic_nomore_photos);
            } else if(size == 3){
                photoViews[3].setImageURI("");
            } else if(size == 2){
                photoViews[3].setImageURI("");
                photoViews[2].setImageURI("");
            } else if(size == 1) {
                photoViews[3].setImageURI("");
                photoViews[2].setImageURI("");
                photoViews[1].setImageURI("");
            }
        }
    }

    /**
     * A flag of 0 offers to add minutes or create a linked task. Any other value offers to view
     * the existing minutes or task.
     */
    private void showSummaryAndTask(TextView check_meetingSummary, int isCheckOrAddSummary, TextView check_meetingTask, int isCheckOrAddTask) {
        if(isCheckOrAddSummary == 0){
            check_meetingSummary.setText("添加会议纪要");
        }else {
            check_meetingSummary.setText("查看会议纪要");
        }
        if(isCheckOrAddTask == 0){
            check_meetingTask.setText("创建关联任务");
        }else {
            check_meetingTask.setText("查看关联任务");
        }
    }

    /**
     * Any non-zero value shows the layout, but only 1 ("Join meeting") and 2 ("Start meeting") set
     * a title. Other non-zero values keep whatever title the recycled row had.
     */
    private void showMediaMeetingLayout(BaseViewHolder helper, int joinMediaMeetingButton) {
        if(joinMediaMeetingButton == 0){
            helper.setGone(R.id.oa_item_meeting_list_mediaMeetingLayout, false);
        }else {
            helper.setGone(R.id.oa_item_meeting_list_mediaMeetingLayout, true);
            if(joinMediaMeetingButton == 1){
                helper.setText(R.id.oa_item_meeting_list_mediaMeetingTitle, "加入会议");
            } else if(joinMediaMeetingButton == 2){
                helper.setText(R.id.oa_item_meeting_list_mediaMeetingTitle, "开始会议");
            }
        }
    }
}
