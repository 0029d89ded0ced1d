/*
 * Lists related plans by name. Each row has an rl1 view that is shown only in delete mode and
 * reported as an item-child click.
 */
package com.brarerix.common.plan.plan_detail.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.RelationPlanListResult;

public class PlanRelatedAdapter extends BaseQuickAdapter<RelationPlanListResult, BaseViewHolder> {
    /**
     * Set from outside before notifyDataSetChanged and read again on each bind.
     */
    public boolean isShowDelete = false;

    public PlanRelatedAdapter() {
        super(R.layout.plan_related_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelationPlanListResult item) {
        helper.setText(R.id.tv_plan_name, item.getPlanName());
        helper.addOnClickListener(R.id.rl1);
        if (isShowDelete) {
            // With BaseViewHolder.setGone, true makes rl1 visible and false sets it GONE.
            helper.setGone(R.id.rl1, true);
        } else {
            helper.setGone(R.id.rl1, false);
        }
    }
}
