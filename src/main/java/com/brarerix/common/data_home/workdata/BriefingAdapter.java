/*
 * Binds each income entry as a title and a content line that joins its value and unit with no
 * space, e.g. "12" and "万" give "12万".
 */
package com.brarerix.common.data_home.workdata;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.data_home.pes_data.FinanceDate;

import java.util.List;

public class BriefingAdapter extends BaseQuickAdapter<FinanceDate.IncomeListBean, BaseViewHolder> {


    /**
     * The layout id and the list are both supplied by the caller.
     */
    public BriefingAdapter(int itemWorkLatestItemChildDetailsCard, List<FinanceDate.IncomeListBean> resultBeans) {
        super(itemWorkLatestItemChildDetailsCard, resultBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, FinanceDate.IncomeListBean item) {
        holder.setText(R.id.item_work_data_layout_title, item.getDataTitle());
        holder.setText(R.id.item_work_data_layout_content, item.getDataValue() + item.getDataUnit());
    }
}
