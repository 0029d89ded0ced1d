/*
 * Binds each cost record row from the cost_item_cost_list layout: applicant head image, cost
 * title, amount, description, cost type name and date.
 */
package com.brarerix.crm.record.cost.cost_list;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.add_record.CostListVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class CostListAdapter extends BaseQuickAdapter<CostListVO.ListEntity, BaseViewHolder> {
    public CostListAdapter() {
        super(R.layout.cost_item_cost_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CostListVO.ListEntity item) {

        // The flag is true for every row except adapter position 0, so view_top is set one way for
        // the first row and the other way for the rest; the activity adds no header views, so
        // position 0 is the first record.
        helper.setGone(R.id.view_top,helper.getAdapterPosition() != 0);
        SimpleDraweeView ivHead = helper.getView(R.id.iv_head);
        TextView tvCostName = helper.getView(R.id.tv_cost_name);
        TextView tvCostAmount = helper.getView(R.id.tv_cost_amount);
        TextView tvCostDescribe = helper.getView(R.id.tv_cost_describe);
        TextView tvCostType = helper.getView(R.id.tv_cost_type);
        TextView tvTime = helper.getView(R.id.tv_time);

        FrescoUtil.loadImage(ivHead, item.getUserHeadUrl());
        CRMUtils.setText(tvCostName, item.getApproveCostTitle());
        // The amount is shown as given, with no prefix or unit added.
        CRMUtils.setText(tvCostAmount, item.getCostMoney());
        CRMUtils.setText(tvCostDescribe, item.getCostContent());
        CRMUtils.setText(tvCostType, item.getCostTypeName());
        CRMUtils.setText(tvTime, item.getCostDate());
    }
}
