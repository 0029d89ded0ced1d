/*
 * Binds each related-business row by putting the bean's icon resource in iv_logo and its name in
 * tv_name, using the single item layout passed to the base adapter.
 */
package com.brarerix.oa.report.write.related_business;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.RelatedBusinessBean;

public class RelatedBusinessAdapter extends BaseQuickAdapter<RelatedBusinessBean, BaseViewHolder> {
    public RelatedBusinessAdapter() {
        super(R.layout.oa_item_related_business);
    }


    @Override
    protected void convert(BaseViewHolder helper, RelatedBusinessBean item) {
        helper.setImageResource(R.id.iv_logo, item.getResId());
        helper.setText(R.id.tv_name, item.getName());
    }


}
