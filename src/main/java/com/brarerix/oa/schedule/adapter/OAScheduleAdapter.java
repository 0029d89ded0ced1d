/*
 * Binds a sectioned schedule list for a RecyclerView. Header entries show a date title and
 * weekday, and item entries show a schedule's title, time range and type icon with label, or an
 * add prompt when the entry is flagged as today's empty placeholder. The base section adapter
 * picks convertHead or convert for each entry, and taps on the add prompt reach the screen through
 * the OnAddScheduleClick callback registered with setOnAddScheduleClick.
 */
package com.brarerix.oa.schedule.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.FontUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.schedule.modle.ScheduleEntity;
import com.brarerix.oa.schedule.modle.ScheduleListEntity;
import com.brarerix.oa.schedule.util.DateUtil;

import java.util.List;

public class OAScheduleAdapter extends BaseSectionQuickAdapter<ScheduleListEntity, BaseViewHolder> {

    /**
     * Listener for the add prompt; it may stay null, and then taps on the prompt do nothing.
     */
    private OnAddScheduleClick mAddScheduleClick;

    /**
     * The base section adapter inflates layoutResId for item entries and sectionHeadResId for
     * header entries.
     */
    public OAScheduleAdapter(int layoutResId, int sectionHeadResId, List<ScheduleListEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ScheduleListEntity item) {
        // The title is first set from timeTitle, and below it is overwritten for today, so a
        // recycled header ends up with this entry's text.
        TextView tvTitle = helper.getView(R.id.tv_oa_schedule_item_group_date);
        tvTitle.setText(TextUtils.isEmpty(item.getTimeTitle()) ? "" : item.getTimeTitle());
        FontUtils.DIN_Alternate_Bold(tvTitle.getContext(), tvTitle);
        helper.setText(R.id.tv_oa_schedule_item_group_week, item.getWeek());
        // Today as yyyy-MM-dd; timeTitle must use exactly this pattern for the equality test below
        // to recognise today, and a title in any other format is treated as an ordinary date.
        String currDate = DateUtil.getCurrDate("yyyy-MM-dd");
        if (!TextUtils.isEmpty(item.getTimeTitle())) {
            // Today's header swaps the date for a fixed heading at 16sp and blanks the weekday,
            // while any other non-empty date shows at 20sp with its weekday; both branches set
            // size and text, so a recycled header does not keep the other branch's styling.
            if (currDate.equals(item.getTimeTitle())) {
                tvTitle.setText("今日待办事项");
                tvTitle.setTextSize(16);
                helper.setText(R.id.tv_oa_schedule_item_group_week, "");
            } else {
                tvTitle.setTextSize(20);
                tvTitle.setText(TextUtils.isEmpty(item.getTimeTitle()) ? "" : item.getTimeTitle());
                helper.setText(R.id.tv_oa_schedule_item_group_week,item.getWeek());
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleListEntity item) {
        // Returns before any view is bound when item.t is null.
        ScheduleEntity t = item.t;
        if (t == null) {
            return;
        }
        // An empty title or time range shows as "--".
        helper.setText(R.id.tv_title, TextUtils.isEmpty(t.getScheduleTitle()) ? "--" : t.getScheduleTitle());
        helper.setText(R.id.tv_time, TextUtils.isEmpty(t.getBeginEndTime()) ? "--" : t.getBeginEndTime());

        LinearLayout llContent = helper.getView(R.id.ll_oa_schedule_item_layout);
        ImageView ivType = helper.getView(R.id.iv_type);
        TextView tvType = helper.getView(R.id.tv_type);

        LinearLayout llAddParent = helper.getView(R.id.ll_oa_schedule_item_add_layout);

        // Placeholder for an empty today: only the add layout is visible, and the click listener
        // is reattached on each bind and reads mAddScheduleClick only when tapped, so a listener
        // registered after binding still gets the call.
        if (t.isTodayEmptyData()) {
            llAddParent.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            helper.getView(R.id.tv_oa_schedule_item_add).setOnClickListener(view -> {
                if (mAddScheduleClick != null) {
                    mAddScheduleClick.add();
                }
            });
        } else {
            // A real entry hides the add layout and picks its icon and label from the schedule
            // type code.
            llAddParent.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            Integer type = item.t.getScheduleType();
            // A null type clears ivType and tvType and returns, so no earlier binding shows through.
            if (type == null) {
                ivType.setImageDrawable(null);
                tvType.setText("");
                return;
            }
            // Codes 0 and 12 share the plain schedule look; 12 is also the type
            // ScheduleCreateActivity sends for multi-participant schedules.
            if (type == 0 || type==12) {
                ivType.setImageResource(R.drawable.ic_schedule_schedule);
                tvType.setText(R.string.oa_schedule);
            } else if (type == 1) {
                ivType.setImageResource(R.drawable.ic_schedule_mettiung);
                tvType.setText(R.string.oa_meeting);
            } else if (type == 2) {
                ivType.setImageResource(R.drawable.ic_schedule_task);
                tvType.setText(R.string.oa_task);
            }else if (type==3){
                ivType.setImageResource(R.drawable.ic_schedule_customer_follow_up);
                tvType.setText(R.string.oa_customer_follow_up);
            }else if (type==4){
                ivType.setImageResource(R.drawable.ic_schedule_marketing_activities);
                tvType.setText(R.string.oa_marketing_activities);
            }
            else if(type==5){
                ivType.setImageResource(R.drawable.ic_schedule_clue_follow_up);
                // Codes 5 to 11 use literal label strings instead of string resources.
                tvType.setText("线索跟进");
            } else if (type==6){
                ivType.setImageResource(R.drawable.ic_schedule_opportunity_follow_up);
                tvType.setText("商机跟进");
            } else if (type==7){
                ivType.setImageResource(R.drawable.ic_schedule_contact_follow_up);
                tvType.setText("联系人跟进");
            }else if (type==8){
                ivType.setImageResource(R.drawable.ic_schedule_order_follow_up);
                tvType.setText("订单跟进");
            }else if (type==9){
                ivType.setImageResource(R.drawable.ic_schedule_remittance_plan);
                tvType.setText("回款计划");
            } else if (type==10){
                ivType.setImageResource(R.drawable.ic_schedule_voice_conference);
                tvType.setText("预约语音会议");
            } else if (type==11){
                ivType.setImageResource(R.drawable.ic_schedule_book_a_video_conference);
                tvType.setText("预约视频会议");
            }else {
                // Any code outside 0 to 12 falls back to the plain schedule icon and label, so
                // every non-null type sets both views.
                ivType.setImageResource(R.drawable.ic_schedule_schedule);
                tvType.setText(R.string.oa_schedule);
            }
        }
    }

    /**
     * Called when the add prompt on today's empty placeholder row is tapped.
     */
    public interface OnAddScheduleClick {
        void add();
    }

    public void setOnAddScheduleClick(OnAddScheduleClick addScheduleClick) {
        this.mAddScheduleClick = addScheduleClick;
    }
}
