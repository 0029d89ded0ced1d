/*
 * Renders the breadcrumb path of honor categories in one row layout and styles the final crumb as
 * the current level.
 */
package com.brarerix.oa.culture.honor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.HonorTreeData;

public class HonorNavAdapter extends BaseQuickAdapter<HonorTreeData.HonorClassifyTreeListBean, BaseViewHolder> {
    public HonorNavAdapter() {
        super(R.layout.oa_item_ins_nav);
    }

    @Override
    protected void convert(BaseViewHolder helper, HonorTreeData.HonorClassifyTreeListBean item) {
        // The last position is the current level, with grey text and no arrow. Earlier crumbs get
        // the accent color and an arrow, so with three crumbs positions 0 and 1 show arrows.
        boolean isLast = helper.getAdapterPosition() == getItemCount() - 1;
        helper.setText(R.id.tv_content, item.getClassifyName())
                .setTextColor(R.id.tv_content, helper.itemView.getResources().getColor(isLast ? R.color.color909399 : R.color.colorAccent))
                .setGone(R.id.iv_next, !isLast);
    }
}
