/*
 * Binds daily dynamic entries to rows that show the title and the creation time, with the time
 * reformatted from a date-and-time string to a date only.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.result.DailyDynamicVO;

public class WorkDynamicAdapter extends BaseQuickAdapter<DailyDynamicVO, BaseViewHolder> {

    public WorkDynamicAdapter() {
        super(R.layout.app_item_work_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyDynamicVO item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        // The title goes through BaseUtils.setText rather than being set on the view directly.
        BaseUtils.setText(tvContent, item.getTitle());
        // An empty or null create time skips formatting and clears the time view.
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            // Converts a value in "yyyy/MM/dd HH:mm" form to "yyyy/MM/dd", dropping the hours and
            // minutes; the input must match the first pattern for this conversion.
            String time = DateSelectUtils.format2format(item.getCreateTime(), "yyyy/MM/dd HH:mm", "yyyy/MM/dd");
            BaseUtils.setText(tvTime, time);
        } else {
            tvTime.setText("");
        }
    }
}
