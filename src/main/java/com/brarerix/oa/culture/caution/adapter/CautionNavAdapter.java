/*
 * Draws a breadcrumb-style strip of classify names. The final row is grey with its iv_next arrow
 * hidden, and every earlier row uses the accent color and shows the arrow.
 */
package com.brarerix.oa.culture.caution.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.CautionTreeData;

public class CautionNavAdapter extends BaseQuickAdapter<CautionTreeData.CautionClassifyTreeListBean, BaseViewHolder> {
    public CautionNavAdapter() {
        super(R.layout.oa_item_ins_nav);
    }

    @Override
    protected void convert(BaseViewHolder helper, CautionTreeData.CautionClassifyTreeListBean item) {
        // A row is last when its adapter position equals getItemCount() minus one, so with 3 items
        // only position 2 is last.
        boolean last = helper.getAdapterPosition() == getItemCount() - 1;
        helper.setText(R.id.tv_content, item.getClassifyName())
                .setTextColor(R.id.tv_content, helper.itemView.getResources().getColor(last ? R.color.color909399 : R.color.colorAccent))
                .setGone(R.id.iv_next, !last);
    }
}
