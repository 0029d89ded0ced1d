/*
 * Shows the breadcrumb path of categories as a horizontal strip. The last crumb is the current
 * category: it is drawn grey and has no arrow. Every earlier crumb is drawn in the accent colour
 * and followed by an arrow.
 */
package com.brarerix.oa.culture.institution.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.InstitutionTreeData;

public class InsNavAdapter extends BaseQuickAdapter<InstitutionTreeData.InstitutionClassifyTreeListBean, BaseViewHolder> {


    public InsNavAdapter() {
        super(R.layout.oa_item_ins_nav);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstitutionTreeData.InstitutionClassifyTreeListBean item) {
        // Whether a crumb is last is judged from its position against the current item count, so
        // it is worked out again on each bind.
        boolean isLast = helper.getAdapterPosition() == getItemCount() - 1;
        helper.setText(R.id.tv_content, item.getClassifyName())
              .setTextColor(R.id.tv_content, helper.itemView.getResources().getColor(isLast ? R.color.color909399 : R.color.colorAccent))
              .setGone(R.id.iv_next,!isLast);
    }
}
