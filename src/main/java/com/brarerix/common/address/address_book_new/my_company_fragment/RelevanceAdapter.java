/*
 * Binds each correlated team to a BaseQuickAdapter row, showing its join-type tag and its team
 * name in two text views of the row layout given to the constructor.
 */
package com.brarerix.common.address.address_book_new.my_company_fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.CorrelationTeamsBean;

import java.util.List;

public class RelevanceAdapter extends BaseQuickAdapter<CorrelationTeamsBean, BaseViewHolder> {

    public RelevanceAdapter(int layoutResId, List<CorrelationTeamsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CorrelationTeamsBean item) {
        helper.setText(R.id.item_company_relevance_teamType, item.getJoinTypeTag())
                .setText(R.id.item_company_relevance_teamName, item.getTeamName());
    }
}
