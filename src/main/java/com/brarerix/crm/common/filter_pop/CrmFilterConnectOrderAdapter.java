/*
 * Binds each linked order in a filter as a removable accent chip showing its order name. An entry
 * whose order id is null is drawn instead as the grey dashed placeholder chip used to pick one.
 */
package com.brarerix.crm.common.filter_pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.order.OrderManageListVO;

public class CrmFilterConnectOrderAdapter extends BaseQuickAdapter<OrderManageListVO.ListBean, BaseViewHolder> {
    public CrmFilterConnectOrderAdapter() {
        super(R.layout.crm_common_item_filter_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderManageListVO.ListBean item) {
        ImageView imgDelete = helper.getView(R.id.img_delete);
        TextView tvContent = helper.getView(R.id.tv_content);
        // Registers the delete icon as a child click target, so the host's item-child click
        // listener gets the tap and the position to remove.
        helper.addOnClickListener(R.id.img_delete);
        // Both branches set all four view properties, so a recycled row never shows a previous
        // order's delete icon or colors.
        if (item.getOrderId() == null) {
            imgDelete.setVisibility(View.GONE);
            tvContent.setText("选择");
            tvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
            tvContent.setBackgroundResource(R.drawable.shape_dashgap2_dashwidth2);
        } else {
            imgDelete.setVisibility(View.VISIBLE);
            tvContent.setText(item.getOrderName());
            tvContent.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            tvContent.setBackgroundResource(R.drawable.shape_bg_filter_check);
        }
    }
}
