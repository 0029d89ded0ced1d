/*
 * Renders the category breadcrumb bar: each entry shows its category name, and the final entry,
 * the current category, is drawn in a muted color without the trailing arrow, while earlier
 * entries use the accent color and keep it.
 */
package com.brarerix.oa.culture.culture.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.CultureTreeData;

public class CultureNavAdapter extends BaseQuickAdapter<CultureTreeData.CultureClassifyTreeListBean, BaseViewHolder> {
    public CultureNavAdapter() {
        super(R.layout.oa_item_ins_nav);
    }

    @Override
    protected void convert(BaseViewHolder helper, CultureTreeData.CultureClassifyTreeListBean item) {
        boolean last = helper.getAdapterPosition() == getItemCount() - 1;
        helper.setText(R.id.tv_content, item.getClassifyName())
                .setTextColor(R.id.tv_content, helper.itemView.getResources().getColor(last ? R.color.color909399 :
                        R.color.colorAccent))
                .setGone(R.id.iv_next, !last);
    }
}
