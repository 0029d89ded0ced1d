/*
 * Renders one searched member per row: a select icon whose image level is the member's select
 * status, the name, phone and department master name each with the typed text highlighted, and the
 * avatar loaded from the member's head image URL. The search text is read from the owning activity
 * each time a row is bound, so rows redrawn after a click use the current text.
 */
package com.velvalor.single_team.many_member_search;

import android.widget.ImageView;

import com.velvalor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ManyMemberSearchAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {


    private ManyMemberSearchActivity activity;

    ManyMemberSearchAdapter(int layoutResId, List<OrganizationMember> data, ManyMemberSearchActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        ImageView selectIcon = helper.getView(R.id.item_single_many_member_search_selectIcon);
        selectIcon.setImageLevel(item.getSelectStatus());

        String searchContent = activity.getSearchContent();
        // Rows come only from searchMember's filter, which already turned null name, phone and
        // department fields into "".
        BaseUtils.setDifferentTextColor(item.getUserName(), searchContent, helper.getView(R.id.item_single_many_member_search_userName));
        BaseUtils.setDifferentTextColor(item.getUserPhone(), searchContent, helper.getView(R.id.item_single_many_member_search_userPhone));
        BaseUtils.setDifferentTextColor(item.getDepartmentMasterName(), searchContent, helper.getView(R.id.item_single_many_member_search_userDeptName));

        SimpleDraweeView logoView = helper.getView(R.id.item_single_many_member_search_userLogo);
        FrescoUtil.loadImage(logoView, item.getUserHeadUrl());
    }
}
