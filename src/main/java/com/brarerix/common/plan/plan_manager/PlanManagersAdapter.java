/*
 * Fills each row of the plan list from one PlanListBean. It shows the creation time reformatted,
 * the name and the period, then the progress, finished amount and total amount, each replaced by
 * "0" when empty. The plan type then picks the two column headings and the unit shown beside both
 * amounts.
 */
package com.brarerix.common.plan.plan_manager;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.TypeCode;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.PlanListBean;

public class PlanManagersAdapter extends BaseQuickAdapter<PlanListBean, BaseViewHolder> {

    /**
     * Every row is inflated from the single plan manager list item layout.
     */
    public PlanManagersAdapter() {
        super(R.layout.plan_manager_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanListBean item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvName = helper.getView(R.id.tv_plan_name);
        TextView tvPeriod = helper.getView(R.id.tv_period);
        TextView tvComplete = helper.getView(R.id.tv_complete);
        TextView tvCompleteTarget = helper.getView(R.id.tv_complete_target);
        TextView tvAllTarget = helper.getView(R.id.tv_all_target);


        // Turns a hyphen-separated date with minutes into a slash-separated date with minutes. An
        // empty creation time gives an empty label instead of being parsed.
        CommonUtils.setText(tvTime, !TextUtils.isEmpty(item.getCreateTime())
                ? DateSelectUtils.format2format(item.getCreateTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm")
                : "");
        CommonUtils.setText(tvName, item.getPlanName());
        CommonUtils.setText(tvPeriod, item.getTargetPeriod());
        // A null or empty progress shows "0". Otherwise every percent sign is removed, so "45%" is
        // displayed as "45".
        if (TextUtils.isEmpty(item.getFinishSchedule())) {
            tvComplete.setText("0");
        } else {
            String completeProgress = item.getFinishSchedule();
            if (completeProgress.contains("%")) {
                completeProgress = completeProgress.replace("%", "");
            }
            tvComplete.setText(completeProgress);
        }
        // Both turnover amounts fall back to "0" when null or empty, so these labels are never
        // blank.
        if (TextUtils.isEmpty(item.getFinishPerformanceTurnover())) {
            tvCompleteTarget.setText("0");
        } else {
            tvCompleteTarget.setText(item.getFinishPerformanceTurnover());
        }
        if (TextUtils.isEmpty(item.getTotalPerformanceTurnover())) {
            tvAllTarget.setText("0");
        } else {
            tvAllTarget.setText(item.getTotalPerformanceTurnover());
        }

        // The plan type arrives as a string and is compared with the string form of each TypeCode
        // constant. Sell and work plans share the same headings and differ only in unit, while
        // finance plans get their own headings. A type matching none of the three leaves these
        // four texts unchanged.
        if (item.getPlanType().equals(String.valueOf(TypeCode.PLAN_TYPE_SELL))) {
            helper.setText(R.id.tv3, "完成目标");
            helper.setText(R.id.tv4, "总目标");
            helper.setText(R.id.tv_desc, "元");
            helper.setText(R.id.tv7, "元");
        } else if (item.getPlanType().equals(String.valueOf(TypeCode.PLAN_TYPE_WORK))) {
            helper.setText(R.id.tv3, "完成目标");
            helper.setText(R.id.tv4, "总目标");
            helper.setText(R.id.tv_desc, "项");
            helper.setText(R.id.tv7, "项");
        } else if (item.getPlanType().equals(String.valueOf(TypeCode.PLAN_TYPE_FINANCE))) {
            helper.setText(R.id.tv3, "实际盈收");
            helper.setText(R.id.tv4, "预计盈收");
            helper.setText(R.id.tv_desc, "元");
            helper.setText(R.id.tv7, "元");
        }
    }
}
