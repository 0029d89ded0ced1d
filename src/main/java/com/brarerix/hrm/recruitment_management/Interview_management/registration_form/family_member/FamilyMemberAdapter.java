/*
 * Binds each FamilyMemberDTO to an item_family_member row. BaseQuickAdapter's convert callback
 * copies the member's name, relation, work address and contact way into the row's four text views,
 * without changing the values.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.registration_form.family_member;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.request.FamilyMemberDTO;

public class FamilyMemberAdapter extends BaseQuickAdapter<FamilyMemberDTO, BaseViewHolder> {

    public FamilyMemberAdapter() {
        super(R.layout.item_family_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberDTO item) {

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_relation, item.getRelation());
        helper.setText(R.id.tv_address, item.getWorkAddress());
        helper.setText(R.id.tv_phone, item.getContactWay());
    }

}
