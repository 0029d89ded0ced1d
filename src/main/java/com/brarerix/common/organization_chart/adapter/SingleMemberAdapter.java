/*
 * Binds one member row with no selection state: the user name, the job title and the head image,
 * which FrescoUtil loads from the member's head URL.
 */
package com.brarerix.common.organization_chart.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SingleMemberAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {

    public SingleMemberAdapter(int layoutResId, List<OrganizationMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        helper.setText(R.id.item_member_name, item.getUserName())
                .setText(R.id.item_member_position, item.getEmployeeJob());

        // The cast requires the logo view in the row layout to be a SimpleDraweeView.
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_member_logo), item.getUserHeadUrl());
    }

}
