/*
 * Binds one search-hit member per row. It hides the department name, fills in name and phone, sets
 * the select icon from the member's select status, and loads the avatar through FrescoUtil.
 */
package com.brarerix.common.organization_chart.organization_search.check_more_member;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 查看更多成员适配器
 *
 */
public class CheckMoreMemberAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {
    public CheckMoreMemberAdapter(int layoutResId, List<OrganizationMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember bean) {
        ImageView userSelectIcon = helper.getView(R.id.item_organization_search_member_userSelectIcon);
        // The raw status (0, 1 or 2) is used as the image level, so a level-aware drawable can
        // show a different picture for each status.
        userSelectIcon.setImageLevel(bean.getSelectStatus());
        //隐藏用户部门
        helper.setGone(R.id.item_organization_search_member_userDeptName, false)
                .setText(R.id.item_organization_search_member_userName, bean.getUserName())
                .setText(R.id.item_organization_search_member_userPhone, bean.getUserPhone());
        SimpleDraweeView userHead = helper.getView(R.id.item_organization_search_member_userLogo);
        FrescoUtil.loadImage(userHead, bean.getUserHeadUrl());
    }
}
