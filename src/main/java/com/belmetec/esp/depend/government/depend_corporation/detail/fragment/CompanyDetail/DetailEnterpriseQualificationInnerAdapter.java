/*
 * Fills one nested row with an option's label and its result text, inside a qualification group
 * row of DetailEnterpriseQualificationAdapter.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.CompanyDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.create_team.model.EnterpriseQualificationInnerInfo;

public class DetailEnterpriseQualificationInnerAdapter extends BaseQuickAdapter<EnterpriseQualificationInnerInfo, BaseViewHolder> {
    public DetailEnterpriseQualificationInnerAdapter() {
        super(R.layout.item_select_enterprise_qualification_inner_detail);

    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseQualificationInnerInfo item) {
        helper.setText(R.id.tv_enterpriseQualification_title, item.getLabelName());
        helper.setText(R.id.tv_enterpriseQualification, item.getResult());
    }


}
