/*
 * Binds each person row of the cost-data list: head image, name, section name and a cost line,
 * using the cost_item_cost_data layout.
 */
package com.brarerix.crm.record.cost.cost_data;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.add_record.CostDataVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class CostDataAdapter extends BaseQuickAdapter<CostDataVO.ListEntity, BaseViewHolder> {
    public CostDataAdapter() {
        super(R.layout.cost_item_cost_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CostDataVO.ListEntity item) {
        SimpleDraweeView ivHead = helper.getView(R.id.img_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPosition = helper.getView(R.id.tv_position);
        TextView tvCost = helper.getView(R.id.tv_cost);

        // The image loads into the SimpleDraweeView through FrescoUtil, and the text views are
        // filled through CRMUtils.setText.
        FrescoUtil.loadImage(ivHead, item.getUserHeadUrl());
        CRMUtils.setText(tvName, item.getUserName());
        CRMUtils.setText(tvPosition, item.getSectionName());
        // The amount sits between the prefix 申请费用 and the unit 元, e.g. 500 gives 申请费用500元.
        CRMUtils.setText(tvCost, "申请费用" + item.getCostMoney() + "元");
    }
}
