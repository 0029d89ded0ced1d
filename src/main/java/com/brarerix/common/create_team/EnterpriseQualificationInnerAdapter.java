/*
 * Binds one option of a qualification row, with its label name as the title and its result as the
 * value text. The value view is registered as a child-click target so the owning row can open a
 * date picker for it.
 */
package com.brarerix.common.create_team;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.create_team.model.EnterpriseQualificationInnerInfo;

public class EnterpriseQualificationInnerAdapter extends BaseQuickAdapter<EnterpriseQualificationInnerInfo, BaseViewHolder> {
    public EnterpriseQualificationInnerAdapter() {
        super(R.layout.item_select_enterprise_qualification_inner);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseQualificationInnerInfo item) {
        helper.setText(R.id.tv_enterpriseQualification_title, item.getLabelName());
        helper.setText(R.id.tv_enterpriseQualification, item.getResult());
        helper.addOnClickListener(R.id.tv_enterpriseQualification);
    }
}
