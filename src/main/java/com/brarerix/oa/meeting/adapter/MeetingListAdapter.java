/*
 * Binds one meeting per list row. A row shows its creation time, a status badge coloured by
 * status, start and end split into date and time parts, a countdown for meetings not yet started,
 * and up to four receiver avatar slots. A click on the meeting name opens the chat user page for
 * the item's user id. A click on the convener text is forwarded to a listener the host registers.
 * Most text comes from fields already formatted as "yyyy/MM/dd HH:mm" strings.
 */
package com.brarerix.oa.meeting.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.FontUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DateTimeFormatUtil;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.model.result.MeetingListModel;
import com.brarerix.oa.meeting.model.result.MeetingReceiverUser;
import com.brarerix.oa.schedule.util.DateUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MeetingListAdapter extends BaseQuickAdapter<MeetingListModel.MeetingBean, BaseViewHolder> {

    /**
     * This listener is optional. When it is null, clicks on the convener text do nothing.
     */
    private OnMeetingItemChildClickListener onMeetingItemChildClickListener;

    private Context context;

    public MeetingListAdapter(Context context) {
        super(R.layout.oa_meeting_item_recycler_new);
        this.context = context;
    }

    public interface OnMeetingItemChildClickListener {
        void onItemChildClick(int viewId, MeetingListModel.MeetingBean bean);
    }


    public void setOnMeetingItemChildClickListener(OnMeetingItemChildClickListener onMeetingItemChildClickListener) {
        this.onMeetingItemChildClickListener = onMeetingItemChildClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingListModel.MeetingBean item) {
        //设置日期
        try {
            // A formatting failure is only printed, so the rest of the row still binds. A null
            // createTime leaves the time view unchanged.
            Date createTime = item.getCreateTime();
            SimpleDateFormat simpleDate = null;
            if (createTime != null) {
                simpleDate = DateTimeFormatUtil.getSimpleDateFormat("yyyy/MM/dd HH:mm");
                helper.setText(R.id.tv_create_time, simpleDate.format(createTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String status = item.getStatus();
        // Rows that are not deleted are styled by status: "已结束" (ended) green with a green title
        // line, "待开始" (not started) accent blue, and "进行中" (in progress) orange. Any other status
        // leaves the badge styling as it is. Deleted rows turn grey only when the status is "已取消"
        // (cancelled).
        if (item.getIsDeleted() == 0) {
            switch (status) {
                case "已结束":
                    helper.setBackgroundRes(R.id.oa_meeting_item_recycler_status_line, R.drawable.ic_oa_item_title_bg_green);
                    helper.setTextColor(R.id.oa_meeting_item_recycler_status, context.getResources().getColor(R.color.color7CC384));
                    helper.setBackgroundRes(R.id.oa_meeting_item_recycler_status, R.drawable.shape_oa_task_item_btn_green);
                    break;
                case "待开始":
                    helper.setTextColor(R.id.oa_meeting_item_recycler_status, context.getResources().getColor(R.color.colorAccent));
                    helper.setBackgroundRes(R.id.oa_meeting_item_recycler_status, R.drawable.shape_oa_task_item_btn_blue);
                    break;
                case "进行中":
                    helper.setTextColor(R.id.oa_meeting_item_recycler_status, context.getResources().getColor(R.color.colorE98E46));
                    helper.setBackgroundRes(R.id.oa_meeting_item_recycler_status, R.drawable.shape_oa_task_item_btn_yellow);
                    break;
            }
        } else if (item.getIsDeleted() == 1 && "已取消".equals(status)) {
            helper.setTextColor(R.id.oa_meeting_item_recycler_status, context.getResources().getColor(R.color.color6F));
            helper.setBackgroundRes(R.id.oa_meeting_item_recycler_status, R.drawable.shape_oa_task_item_btn_gray);
        }

        // 解析时间
        String year_month_start = DateSelectUtils.format2format(item.getStrStartTime(), "yyyy/MM/dd HH:mm", "yyyy/MM/dd");
        // The same start string is reformatted twice, once to its "yyyy/MM/dd" part and once to
        // its "HH:mm" part, so date and time go into separate views.
        String min_second_start = DateSelectUtils.format2format(item.getStrStartTime(), "yyyy/MM/dd HH:mm", "HH:mm");
        String year_month_end = DateSelectUtils.format2format(item.getStrEndTime(), "yyyy/MM/dd HH:mm", "yyyy/MM/dd");
        String min_second_end = DateSelectUtils.format2format(item.getStrEndTime(), "yyyy/MM/dd HH:mm", "HH:mm");
        TextView oaMeetingItemRecyclerStartMs = helper.getView(R.id.oa_meeting_item_recycler_start_ms);
        oaMeetingItemRecyclerStartMs.setText(min_second_start);
        FontUtils.DIN_Alternate_Bold(context, oaMeetingItemRecyclerStartMs);
        TextView oaMeetingItemRecyclerEndMs = helper.getView(R.id.oa_meeting_item_recycler_end_ms);
        oaMeetingItemRecyclerEndMs.setText(min_second_end);
        FontUtils.DIN_Alternate_Bold(context, oaMeetingItemRecyclerEndMs);

        // The status text is always set from the item, whichever styling branch ran above.
        helper.setText(R.id.oa_meeting_item_recycler_status, item.getStatus())
                .setText(R.id.oa_meeting_item_recycler_start_ym, year_month_start)
                .setText(R.id.oa_meeting_item_recycler_end_ym, year_month_end)
                .setText(R.id.oa_meeting_item_recycler_place, item.getMettingPlace())
                .setText(R.id.oa_meeting_item_recycler_participant, item.getConvenorName());

        long stampStart = DateSelectUtils.timeToStamp(item.getStrStartTime(), "yyyy/MM/dd HH:mm");   //会议开始时间
        // The current time is formatted and parsed with the same minute pattern, so both stamps
        // have minute precision and compare like for like with the start time.
        long stampEnd = DateSelectUtils.timeToStamp(DateUtil.getCurrDate("yyyy/MM/dd HH:mm"), "yyyy/MM/dd HH:mm"); //当前时间

        String datePoor = DateSelectUtils.getDatePoor(stampStart, stampEnd);

        if ("待开始".equals(status)) {

            // The countdown shows only for a not-started meeting whose start is still ahead. If
            // the start has passed, or the status is anything else, the view is hidden with
            // setGone(..., false).
            if (stampEnd < stampStart) {
                helper.setVisible(R.id.oa_meeting_item_recycler_count_time, true);
                helper.setText(R.id.oa_meeting_item_recycler_count_time, "距离开始：" + datePoor);
            } else {
                helper.setGone(R.id.oa_meeting_item_recycler_count_time, false);
            }
        } else {
            helper.setGone(R.id.oa_meeting_item_recycler_count_time, false);
        }

        //设置会议名称
        TextView oaMeetingItemRecyclerName = helper.getView(R.id.oa_meeting_item_recycler_name);
        oaMeetingItemRecyclerName.setText(item.getMettingName());

        oaMeetingItemRecyclerName.setOnClickListener(view -> BaseUtils.jump2SingleChatUserInfoActivity(context, item.getUserId()));

        //召集人点击
        helper.getView(R.id.oa_meeting_item_recycler_participant).setOnClickListener(view -> {
            if (onMeetingItemChildClickListener != null) {
                onMeetingItemChildClickListener.onItemChildClick(R.id.oa_meeting_item_recycler_participant, item);
            }
        });

        //获取控件
        SimpleDraweeView ivMultPhotoMore = helper.getView(R.id.iv_mult_photo_more);
        SimpleDraweeView ivMultPhotoIcon = helper.getView(R.id.iv_mult_photo3);
        SimpleDraweeView ivMultPhotoIcon2 = helper.getView(R.id.iv_mult_photo2);
        SimpleDraweeView ivMultPhotoIcon3 = helper.getView(R.id.iv_mult_photo1);

        // Slot order is: the "more" view first, then iv_mult_photo3, iv_mult_photo2 and
        // iv_mult_photo1. Note that the variable ivMultPhotoIcon3 holds iv_mult_photo1.
        SimpleDraweeView[] imgeList = {ivMultPhotoMore, ivMultPhotoIcon, ivMultPhotoIcon2, ivMultPhotoIcon3};

        List<MeetingReceiverUser> receiversList = item.getReceiversList();

        // Rows are recycled, so with no receivers all four slots are cleared before returning.
        // Otherwise they would keep the avatars of an earlier meeting.
        if (receiversList == null || receiversList.size() == 0) {
            ivMultPhotoIcon3.setImageURI("");
            ivMultPhotoIcon2.setImageURI("");
            ivMultPhotoIcon.setImageURI("");
            ivMultPhotoMore.setImageURI("");
            return;
        }

        int size = receiversList.size();

        // At most three avatars are loaded, whatever the list size.
        int count = size >= 3 ? 3 : size;

        //显示图标
        for (int i = 0; i < count; i++) {

            // With more than three receivers, the first three are shifted one slot right so slot 0
            // can hold the "more" icon. Example: with 5 receivers, receivers 0 to 2 go to
            // iv_mult_photo3, iv_mult_photo2 and iv_mult_photo1. With three or fewer, loading
            // starts at slot 0, the "more" view itself.
            if (size > 3) {
                FrescoUtil.loadImage(imgeList[i + 1], receiversList.get(i).getReceiverUrl());
            } else {
                FrescoUtil.loadImage(imgeList[i], receiversList.get(i).getReceiverUrl());
            }
        }

        //如果大于三个
        if (size > 3) {
            ivMultPhotoMore.setImageResource(R.drawable.ic_nomore_photos);
        }

        // For three or fewer receivers, the trailing slots not loaded above are cleared. Example:
        // with 2 receivers, the "more" view and iv_mult_photo3 hold avatars, and iv_mult_photo2
        // and iv_mult_photo1 are emptied.
        if (size == 3) {
            ivMultPhotoIcon3.setImageURI("");
        }

        if (size == 2) {
            ivMultPhotoIcon3.setImageURI("");
            ivMultPhotoIcon2.setImageURI("");
        }

        if (size == 1) {
            ivMultPhotoIcon3.setImageURI("");
            ivMultPhotoIcon2.setImageURI("");
            ivMultPhotoIcon.setImageURI("");
        }

    }
}
