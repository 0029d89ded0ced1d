/*
 * Binds one user row for an attendance list, and the row's appearance depends on the type that the
 * fragment stamped onto each User. That type chooses whether the time value is shown, how wide the
 * department text may grow, and which coloured badge appears. Because rows are recycled, every
 * branch sets each view property explicitly.
 */
package com.brarerix.oa.attendance.statistics.team.day.fragment;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.attendance.statistics.team.model.TeamAttendanceModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamDayAttendanceStatisticsAdapter extends BaseQuickAdapter<TeamAttendanceModel.User, BaseViewHolder> {
    public TeamDayAttendanceStatisticsAdapter() {
        super(R.layout.oa_item_attendance_statistics_team_day);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamAttendanceModel.User item) {
        int position = helper.getAdapterPosition();
        TextView tvDepartment=helper.getView(R.id.tv_department);
        TextView tvLocation=helper.getView(R.id.tv_location);
        int minWidth=DensityUtils.dpToPx(mContext,137);
        int MaxWidth=DensityUtils.dpToPx(mContext,289);
        // Types 7, 8 and 10 hide the time block, so the department text can use the 289dp width.
        // All other types show the time and cap the department at 137dp.
        if (item.getType()==7||item.getType()==8||item.getType()==10){
            helper.setGone(R.id.layout_time,false);
            tvDepartment.setMaxWidth(MaxWidth);
        }else {
            tvDepartment.setMaxWidth(minWidth);
            helper.setGone(R.id.layout_time,true);
        }
        tvLocation.setMaxWidth(minWidth);
        // The divider is hidden only on the last data row. For example, with 3 users it is hidden
        // only at position 2.
        if (position + 1 == mData.size()) {
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setGone(R.id.view_line,true);
        }
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_user_header), item.getUserHeadUrl());
        helper.addOnClickListener(R.id.iv_user_header);
        helper.setText(R.id.tv_name, item.getUserName());
        // A missing value object, or an empty value, shows as "0". An empty unit adds nothing, so
        // value "1.5" with an empty unit shows "1.5".
        String value="0";
        String unit="";
        if(item.getV()!=null){
            value=TextUtils.isEmpty(item.getV().getValue())?"0":item.getV().getValue();
            unit=TextUtils.isEmpty(item.getV().getUnit())?"":item.getV().getUnit();
        }
        helper.setText(R.id.tv_time,value +unit );
        helper.setText(R.id.tv_department, TextUtils.isEmpty(item.getDeptName()) ? "" : item.getDeptName());
        helper.setText(R.id.tv_location, TextUtils.isEmpty(item.getSite()) ? "" : item.getSite());
        TextView tvType = helper.getView(R.id.tv_type);
        // Only types 4, 5, 7 and 8 get a badge. The default case blanks the text and sets it white
        // on white, so a recycled row does not keep an earlier badge.
        switch (item.getType()) {
            case 4:
                tvType.setText("迟到");
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.colorFCC100));
                tvType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorFFF8E2));
                break;
            case 5:
                tvType.setText("早退");
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.colorFF8546));
                tvType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorFFE0D0));
                break;
            case 7:
                tvType.setText("旷工");
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.colorFF5E46));
                tvType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorFFE8E5));
                break;
            case 8:
                tvType.setText("请假");
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.color19C2BA));
                tvType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorD9F5F4));
                break;
            default:
                tvType.setText("");
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                break;
        }
    }
}
