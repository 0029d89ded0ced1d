/*
 * Binds growth records to the rows of a vertical timeline. Each row shows the description and a
 * date cut down from a full timestamp, with connector lines above and below a step marker. The
 * first row is highlighted as the current step and has its top line hidden. The last row has its
 * bottom line hidden, so lines join only between neighbouring items.
 */
package com.brarerix.hrm.staff_manager.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.UserGrowthRecord;

public class StaffGrowthAdapter extends BaseQuickAdapter<UserGrowthRecord, BaseViewHolder> {

    public StaffGrowthAdapter() {
        super(R.layout.hrm_item_growth_path_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserGrowthRecord item) {
        holder.setText(R.id.tv_track_state, item.getGrowthDesc());
        // A value in yyyy-MM-dd HH:mm:ss form is reparsed and shortened to its yyyy-MM-dd date
        // part.
        holder.setText(R.id.tv_date, DateSelectUtils.format2format(item.getGrowthTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
        // With a single record, position 0 is both first and last. This branch wins, so that row's
        // bottom line stays visible.
        if (holder.getAdapterPosition() == 0) {
            holder.getView(R.id.view_top_line).setVisibility(View.INVISIBLE);
            holder.getView(R.id.view_bottom_line).setVisibility(View.VISIBLE);
        } else if (holder.getAdapterPosition() == mData.size() - 1 && holder.getAdapterPosition() != 0) {
            holder.getView(R.id.view_top_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.view_bottom_line).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.view_top_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.view_bottom_line).setVisibility(View.VISIBLE);
        }

        // Both line colours are the same in either branch. Only the text colour and the step icon
        // set the first record apart.
        if (holder.getAdapterPosition() == 0) {
            holder.setTextColor(R.id.tv_track_state, mContext.getResources().getColor(R.color.color0091FF));
            holder.setBackgroundColor(R.id.view_top_line, mContext.getResources().getColor(R.color.colorEDEFF2));
            holder.setBackgroundColor(R.id.view_bottom_line, mContext.getResources().getColor(R.color.colorEDEFF2));
            holder.setImageResource(R.id.tv_step_point, R.drawable.ic_step_on);
        } else {
            holder.setTextColor(R.id.tv_track_state, mContext.getResources().getColor(R.color.color303133));
            holder.setBackgroundColor(R.id.view_top_line, mContext.getResources().getColor(R.color.colorEDEFF2));
            holder.setBackgroundColor(R.id.view_bottom_line, mContext.getResources().getColor(R.color.colorEDEFF2));
            holder.setImageResource(R.id.tv_step_point, R.drawable.ic_step_off);
        }

    }
}
