/*
 * Binds one organization's sales-plan completion to each list row, as a text label plus a SeekBar
 * that only displays the value.
 */
package com.brarerix.common.plan.plan_detail.progress.sell_progress;

import android.text.TextUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.PlanSellProgressResult;

public class SellProgressAdapter extends BaseQuickAdapter<PlanSellProgressResult, BaseViewHolder> {

    public SellProgressAdapter() {
        super(R.layout.plan_sell_progress_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanSellProgressResult item) {
        SeekBar seekBar = helper.getView(R.id.seek_bar);
        TextView tv_progress = helper.getView(R.id.tv_progress);
        tv_progress.setText(item.getFinishProgress());
        String progress = item.getFinishProgress();
        // The label shows finishProgress exactly as received, but the bar needs an int. A value
        // containing "%" has the sign removed, is parsed as a double and is then truncated, so
        // "45.7%" sets 45. Empty values and values without the sign set 0. A value like "n/a%"
        // throws NumberFormatException.
        if (!TextUtils.isEmpty(progress) && progress.contains("%")) {
            int integer = (int) Double.parseDouble(progress.replace("%", ""));
            seekBar.setProgress(integer);
        } else {
            seekBar.setProgress(0);
        }
        helper.setText(R.id.tv_department_name, item.getOrganizationNames());

        // Disabling the bar stops touches from moving it, so it only displays the parsed value.
        seekBar.setEnabled(false);
    }
}
