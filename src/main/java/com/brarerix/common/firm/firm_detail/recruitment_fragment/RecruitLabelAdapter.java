/*
 * Binds each string in the list to the tv_label text view of a small label layout, one label per
 * item.
 */
package com.brarerix.common.firm.firm_detail.recruitment_fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

/**
 * @Description: 标签
 */
public class RecruitLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public RecruitLabelAdapter() {
        super(R.layout.common_firm_recruit_label);
    }


    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_label, item);
    }

}
