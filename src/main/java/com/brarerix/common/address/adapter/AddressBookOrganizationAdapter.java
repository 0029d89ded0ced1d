/*
 * Binds an organization tree list in which each row is either a department or a person, and picks
 * the layout from the item's type. The constructor registers type 1 with the folder layout and
 * type 2 with the file layout. convert switches on the same two values and fills the matching
 * views.
 */
package com.brarerix.common.address.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 公司员工查询列表
 */

public class AddressBookOrganizationAdapter extends BaseMultiItemQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {

    public AddressBookOrganizationAdapter() {
        super(new ArrayList<>());

        // These numbers must match the item type that each model reports, because convert branches
        // on exactly 1 and 2.
        addItemType(1, R.layout.common_address_item_folder);
        addItemType(2, R.layout.common_address_item_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {
        switch (helper.getItemViewType()) {
            //部门
            case 1: {
                helper.setText(R.id.tv_department_name, item.getOrganizationName());
                // The member count is wrapped in parentheses, so a sum of 12 shows as "(12)".
                helper.setText(R.id.tv_department_number, "(" + item.getSum() + ")");
                // Both row kinds hide the edit bar (or edit label) and the checkbox, so the list
                // only displays data.
                helper.setGone(R.id.ll_edit_bar, false);
                helper.setGone(R.id.checkbox, false);
                break;
            }
            //人员
            case 2: {
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_header), item.getUserHeadUrl());
                // A null job or name falls back to empty text, so a reused row never keeps the
                // previous person's values.
                helper.setText(R.id.tv_position, item.getEmployeeJob() == null ? "" : item.getEmployeeJob());
                helper.setText(R.id.tv_name, item.getUserName() != null ? item.getUserName() : "");
                helper.setGone(R.id.tv_edit_file, false);
                helper.setGone(R.id.checkbox, false);
                break;
            }
        }
    }
}
