/*
 * Renders each overtime day as one line combining the reformatted date and the hours worked. The
 * first row sits flush with the top and every later row is pushed down by 15dp.
 */
package com.brarerix.oa.approval.detail_activity;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.over_time.DaysData;

public class OverTimeDaysAdapter extends BaseQuickAdapter<DaysData, BaseViewHolder> {

    public OverTimeDaysAdapter() {
        super(R.layout.oa_item_over_time_detail_days);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaysData item) {
        // An empty day leaves the prefix blank, so the line starts with the space before the
        // overtime text.
        String day = "";
        if (!TextUtils.isEmpty(item.getDay()))
            day = DateSelectUtils.format2format(item.getDay(),"yyyy-MM-dd","yyyy/MM/dd");

        helper.setText(R.id.tv_date, day + " 加班" + item.getHours() + "小时");
        TextView tvDate = helper.getView(R.id.tv_date);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvDate.getLayoutParams();
        // Both branches assign a margin because row views are reused, so a recycled first row must
        // have its 15dp margin reset to 0.
        if (helper.getAdapterPosition() == 0) {
            layoutParams.topMargin = DensityUtils.dpToPx(mContext, 0);
        } else {
            layoutParams.topMargin = DensityUtils.dpToPx(mContext, 15);
        }
        // The margin is changed on the existing params object, and reassigning it makes the view
        // apply the new value.
        tvDate.setLayoutParams(layoutParams);
    }
}
