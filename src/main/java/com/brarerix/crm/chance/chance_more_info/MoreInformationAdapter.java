/*
 * Binds each ChanceMoreBean to a row that shows its business description and, for most rows, its
 * total count as text.
 */
package com.brarerix.crm.chance.chance_more_info;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.model.result.ChanceMoreBean;

public class MoreInformationAdapter extends BaseQuickAdapter<ChanceMoreBean,BaseViewHolder> {
    public MoreInformationAdapter() {
        super(R.layout.chance_more_info_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChanceMoreBean item) {

        // The visible flag is false only at the last position, so view1 shows on every row except
        // the last.
        helper.setGone(R.id.view1,helper.getAdapterPosition()!=getData().size()-1);

        helper.setText(R.id.tv_related_contacts,item.getBusinessDesc());
        // The row that MoreInformationFragment.setMore appends has exactly this description and no
        // total, so its count text is never set.
        if (!item.getBusinessDesc().equals("产品报价")){
            helper.setText(R.id.related_contacts,String.valueOf(item.getTotal()));
        }
    }
}
