/*
 * Binds each linked opportunity in a filter as a removable accent chip showing its name. An entry
 * whose chance id is null is drawn instead as the grey dashed placeholder chip used to pick one.
 */
package com.brarerix.crm.common.filter_pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.model.result.ChanceListBean;

public class CrmFilterConnectChanceAdapter extends BaseQuickAdapter<ChanceListBean, BaseViewHolder> {
    public CrmFilterConnectChanceAdapter() {
        super(R.layout.crm_common_item_filter_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChanceListBean item) {
        ImageView imgDelete = helper.getView(R.id.img_delete);
        TextView tvContent = helper.getView(R.id.tv_content);
        // Delete icon taps reach the host through the item-child click listener; the placeholder
        // hides the icon, so it sends none.
        helper.addOnClickListener(R.id.img_delete);
        // Both branches reset visibility, text, color and background, since rows are recycled and
        // would otherwise show stale styling.
        if (item.getChanceId() == null) {
            imgDelete.setVisibility(View.GONE);
            tvContent.setText("选择");
            tvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
            tvContent.setBackgroundResource(R.drawable.shape_dashgap2_dashwidth2);
        } else {
            imgDelete.setVisibility(View.VISIBLE);
            tvContent.setText(item.getChanceName());
            tvContent.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            tvContent.setBackgroundResource(R.drawable.shape_bg_filter_check);
        }
    }
}
