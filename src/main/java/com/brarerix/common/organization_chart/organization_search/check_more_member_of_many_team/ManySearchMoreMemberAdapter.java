/*
 * Binds one cross-team search hit per row. The select icon is made visible and its image level is
 * set to the member's select status. Name and phone are passed with the search text to
 * BaseUtils.setDifferentTextColor, and the avatar is loaded through FrescoUtil.
 */
package com.brarerix.common.organization_chart.organization_search.check_more_member_of_many_team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 查看更多成员适配器
 *
 */
public class ManySearchMoreMemberAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {

    /**
     * Set once at construction, so every row uses the text of the search that opened the screen.
     */
    private String transmitSearchContent;//传输的搜索内容

    public ManySearchMoreMemberAdapter(int layoutResId, List<OrganizationMember> data, String searchContent) {
        super(layoutResId, data);
        transmitSearchContent = searchContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember bean) {
        ImageView userSelectIcon = helper.getView(R.id.item_organization_search_member_userSelectIcon);
        // Set visible on every bind, because a recycled row keeps whatever visibility it last had.
        userSelectIcon.setVisibility(View.VISIBLE);
        userSelectIcon.setImageLevel(bean.getSelectStatus());
        // Name and phone each get the search text. The department master name is also matched by
        // the search but is not shown in the row.
        BaseUtils.setDifferentTextColor(bean.getUserName(), transmitSearchContent, (TextView) helper.getView(R.id.item_organization_search_member_userName));
        BaseUtils.setDifferentTextColor(bean.getUserPhone(), transmitSearchContent, (TextView) helper.getView(R.id.item_organization_search_member_userPhone));
        SimpleDraweeView userHead = helper.getView(R.id.item_organization_search_member_userLogo);
        FrescoUtil.loadImage(userHead, bean.getUserHeadUrl());
    }
}
