/*
 * Binds each RelationPlanListResultNew to a plan row: the title, target and finished performance
 * as text, and the creator description. It also loads the user's head image through FrescoUtil
 * into a SimpleDraweeView.
 */
package com.brarerix.common.plan.crm_sale_plan_new.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.RelationPlanListResultNew;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 销售指标-计划
 */
public class SalePlanAdapter extends BaseQuickAdapter<RelationPlanListResultNew, BaseViewHolder> {

    public SalePlanAdapter(List<RelationPlanListResultNew> data) {
        super(R.layout.layout_sale_plan_target_rv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelationPlanListResultNew item) {
        // The delete icon is registered for child clicks, so a child-click listener set on the
        // adapter, not the item listener, receives its taps.
        helper.addOnClickListener(R.id.ic_delete);

        helper.setText(R.id.tv_plan_title, item.getPlanName());
        helper.setText(R.id.tv_target_value_achievement, String.valueOf(item.getTargetPerformance()));
        helper.setText(R.id.tv_finished_achievement, String.valueOf(item.getFinishPerformance()));
        helper.setText(R.id.tv_sponsor, item.getCreateByDesc());

        SimpleDraweeView headSimpleDrawee = helper.getView(R.id.sv_icon);
        FrescoUtil.loadImage(headSimpleDrawee, item.getUserHeadUrl());
    }
}
